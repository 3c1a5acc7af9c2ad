package cn.selnotia.app.android.common

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import dialog.LoadingDialog
import interceptor.ActivityInterceptor
import statistics.PageNameProvider

/**
 * Base of the app's activities: runs the [interceptor], hands the launch intent to [parseIntent],
 * colours the status bar, builds view models and shows the loading dialog.
 */
open class SelnotiaBaseActivity : FragmentActivity(), PageNameProvider {

    /** Set by subclasses during construction; when it intercepts, onCreate does nothing more. */
    var interceptor: ActivityInterceptor? = null

    private var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (interceptor?.intercept() == true) {
            return
        }
        parseIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        onPageVisible()
    }

    override fun onDestroy() {
        dismissLoading()
        super.onDestroy()
    }

    override fun getStatName(): String = javaClass.simpleName

    /** Reads the launch intent; called from onCreate before the subclass's body continues. */
    open fun parseIntent(intent: Intent) {
        readIntent(intent)
        handleIntent(intent)
        readExtras(intent)
    }

    open fun readIntent(intent: Intent) {}

    open fun handleIntent(intent: Intent) {}

    open fun readExtras(intent: Intent) {}

    /** Called each time the page is shown (onResume). */
    open fun onPageVisible() {}

    fun <T : ViewModel> vm(owner: ViewModelStoreOwner, cls: Class<T>): T =
        ViewModelProvider(owner, ViewModelProvider.AndroidViewModelFactory.getInstance(application)).get(cls)

    fun setStatusBarColor(color: Int) {
        window.statusBarColor = color
    }

    /** 0 gives dark status-bar icons (light bar); any other mode gives light icons. Other flags stay. */
    fun setStatusBarMode(mode: Int) {
        val decorView = window.decorView
        decorView.systemUiVisibility = if (mode == 0) {
            decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    fun showLoading(message: String) {
        if (isFinishing) return
        val dialog = loadingDialog ?: LoadingDialog(this).also { loadingDialog = it }
        dialog.showMessage(message)
    }

    fun dismissLoading() {
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
    }
}
