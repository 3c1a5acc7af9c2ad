package fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import statistics.PageNameProvider

/** Root of the app's fragments (the main tabs hold them as this type). */
open class CommonFragment : Fragment(), PageNameProvider {

    override fun getStatName(): String = javaClass.simpleName

    /** The factory [vm] uses; by default it builds (Android)ViewModels with the application. */
    open fun createViewModelFactory(): ViewModelProvider.Factory =
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)

    /** The view model of [cls] held by [owner] (this fragment when null). */
    fun <T : ViewModel> vm(owner: ViewModelStoreOwner?, cls: Class<T>): T =
        ViewModelProvider(owner ?: this, createViewModelFactory()).get(cls)
}
