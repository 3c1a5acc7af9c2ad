package paper

import android.widget.AbsListView
import android.widget.ListView
import cn.callalin.android.core.api.exception.HttpException
import cn.callalin.android.core.widget.StateLayout
import cn.callalin.android.ui.framework.fetcher.ThreadPool
import cn.selnotia.app.android.arch.model.CommonPageData
import util.UiThreadUtils

/**
 * Fills [listView] a page at a time: [load] runs on a worker with the cursor (null for the first
 * page), [add] appends a page's items to the list's adapter. The next page loads when the end of the
 * list is shown; the state layout covers the list while it is empty.
 */
internal class PageLoader<T>(
    private val stateLayout: StateLayout,
    private val listView: ListView,
    private val load: (cursor: String?) -> CommonPageData<T>,
    private val add: (List<T>) -> Unit
) {
    private var cursor: String? = null
    private var hasMore = true
    private var loading = false

    init {
        stateLayout.setOnRefreshListener { loadMore() }
        listView.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}

            override fun onScroll(view: AbsListView, first: Int, visible: Int, total: Int) {
                if (total > 0 && first + visible >= total) loadMore()
            }
        })
    }

    private fun isEmpty() = listView.adapter.isEmpty

    fun loadMore() {
        if (loading || !hasMore) return
        loading = true
        if (isEmpty()) stateLayout.showLoading()
        val after = cursor
        ThreadPool.execute {
            val result = runCatching { load(after) }
            UiThreadUtils.post {
                loading = false
                result.onSuccess {
                    cursor = it.cursor
                    hasMore = it.isHasMore && it.cursor != null
                    add(it.itemList)
                    if (isEmpty()) stateLayout.showEmpty() else stateLayout.showContent()
                }.onFailure {
                    if (isEmpty()) {
                        if (it is HttpException) stateLayout.showNetError() else stateLayout.showError()
                    }
                }
            }
        }
    }
}
