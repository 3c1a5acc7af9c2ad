/*
 * Lets callers run code only once a user is signed in. If AccountManager already has a current
 * user, the callback runs at once. Otherwise a one-time auth listener is added and login is
 * started. On the first login the listener removes itself, notifies the correction data provider
 * on the thread pool, and then calls the callback.
 */
package ui.text

import auth.AuthUserCallback
import cn.callalin.android.account.AccountManager
import cn.callalin.android.account.data.AuthUser
import cn.callalin.android.account.data.LoginSmsModel
import cn.callalin.android.core.config.CallalinConfig
import cn.callalin.android.ui.framework.fetcher.ThreadPool
import cn.selnotia.app.android.answer.viewmodel.CorrectionViewModel
import oy.ServiceLocator

/** Runs an action that needs a signed-in user. */
object LoginHelper {

    /**
     * Its default does nothing, so subclasses override only what they need.
     */
    abstract class LoginCallback {
        open fun onLoginSuccess(user: AuthUser) {}
    }

    @JvmStatic
    fun isLoggedIn(): Boolean = AccountManager.getInstance().isLogin

    /** Calls back at once when signed in; otherwise starts login (tagged [from]) and calls back only on success. */
    @JvmStatic
    fun login(from: String, callback: LoginCallback) {
        val manager = AccountManager.getInstance()
        manager.currentUser?.let {
            callback.onLoginSuccess(it)
            return
        }
        manager.addAuthUserCallback(object : AuthUserCallback {
            override fun onLogin(user: AuthUser) {
                // Removed first, so later logins do not call back again.
                manager.removeAuthUserCallback(this)
                // The correction data provider is notified on a background thread; runCatching
                // keeps a failure there from stopping the success callback below.
                ThreadPool.execute { runCatching { ServiceLocator.get(CorrectionViewModel.DataProvider::class.java).loginCallback() } }
                callback.onLoginSuccess(user)
            }
        })
        manager.login(CallalinConfig.getContext(), LoginSmsModel(from))
    }
}
