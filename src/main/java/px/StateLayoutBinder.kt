/*
 * Drives a StateLayout from one LiveData that may carry either LoadState or ViewState values,
 * observing it for the owner's lifecycle. Each loading, failure or network-error value of either
 * type picks the matching panel, a null value changes nothing, and anything else shows the
 * content.
 */
package px

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import cn.callalin.android.core.widget.StateLayout
import ox.ViewState
import state.LoadState

/** Switches a [StateLayout] to follow a [LoadState] or [ViewState] live data. */
object StateLayoutBinder {

    @JvmStatic
    fun bind(state: LiveData<out Any>, owner: LifecycleOwner, layout: StateLayout) {
        state.observe(owner, Observer<Any> {
            when (it) {
                LoadState.Loading, ViewState.Loading -> layout.showLoading()
                LoadState.Failed, ViewState.Error -> layout.showError()
                LoadState.NetworkError, ViewState.NetError -> layout.showNetError()
                // A null value leaves the current panel as it is; any other value, such as
                // LoadState.Success or UpToDate, falls through to the content panel.
                null -> {}
                else -> layout.showContent()
            }
        })
    }
}
