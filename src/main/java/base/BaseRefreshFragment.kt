/*
 * Base for pages wrapped in a SmartRefreshLayout, around a StateLayout that holds the subclass's
 * content view; load-more is switched off. Both layouts are created lazily by their getters and
 * cached until onDestroyView, which clears them and the loaded flag. On the first resume of each
 * view, loadData runs on the calling thread, then getDataSource().request() runs on ThreadPool,
 * and its success or any exception picks the content or error state back on the UI thread. A pull
 * calls onRefresh(true) and a retry from the state layout calls onRefresh(false); by default both
 * only call loadData.
 */
package base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.callalin.android.core.widget.StateLayout
import cn.callalin.android.ui.framework.fetcher.ThreadPool
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import datasource.DataSource
import fragment.CommonFragment
import util.UiThreadUtils

/**
 * A page inside pull-to-refresh: SmartRefreshLayout → StateLayout → [createContentView].
 * [initArguments] runs in onCreate; [loadData] and the [getDataSource] request run the first time
 * the view is resumed; a pull calls [onRefresh] with true.
 */
abstract class BaseRefreshFragment<T> : CommonFragment() {

    private var refreshLayout: SmartRefreshLayout? = null
    private var stateLayout: StateLayout? = null
    private var loaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArguments(arguments)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val context = inflater.context
        // Never null here, since getStateLayout creates a layout when none is cached.
        val states = getStateLayout(context)!!
        createContentView(inflater, states, savedInstanceState)?.let { states.addView(it) }
        return getRefreshLayout(context).apply {
            setEnableLoadMore(false)
            setRefreshContent(states)
            setOnRefreshListener { onRefresh(true) }
        }
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            loadData()
            ThreadPool.execute {
                // runCatching turns any exception from the request into failure; the returned
                // value is discarded.
                val ok = runCatching { getDataSource().request() }.isSuccess
                // stateLayout is read only when the post runs, so if the view was destroyed
                // meanwhile the field is null and no state is shown.
                UiThreadUtils.post { if (ok) stateLayout?.showContent() else stateLayout?.showError() }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        refreshLayout = null
        stateLayout = null
        loaded = false
    }

    /**
     * The first call creates and caches the layout and wires its retry to onRefresh(false); later
     * calls return the cached one.
     */
    fun getStateLayout(context: Context): StateLayout? =
        stateLayout ?: StateLayout(context).also {
            it.setOnRefreshListener { onRefresh(false) }
            stateLayout = it
        }

    fun getRefreshLayout(context: Context): SmartRefreshLayout =
        refreshLayout ?: SmartRefreshLayout(context).also { refreshLayout = it }

    open fun initArguments(arguments: Bundle?) {}

    /** A pull to refresh ([include] true) or a retry from the state view. */
    open fun onRefresh(include: Boolean) {
        loadData()
    }

    abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View?

    abstract fun loadData()

    abstract fun getDataSource(): DataSource<T>

    abstract fun onQueryChanged(query: String?)
}
