/*
 * Builds a course list inside any activity. The constructor sets the content view, titles the bar,
 * wires refresh and item taps, then starts the first load. Each refresh shows the loading state,
 * runs load on ThreadPool and posts the outcome back to the UI thread, where courses and the
 * adapter are refilled together.
 */
package cn.selnotia.app.android.course

import android.app.Activity
import android.widget.ArrayAdapter
import android.widget.ListView
import cn.callalin.android.core.api.exception.HttpException
import cn.callalin.android.core.widget.StateLayout
import cn.callalin.android.ui.framework.fetcher.ThreadPool
import cn.selnotia.app.android.R
import cn.selnotia.app.android.model.entity.study.CourseSubjectEntity
import cn.selnotia.app.android.widget.TitleBar
import navigation.Navigator

/** Fills [activity] with a titled course list from [load] (run on a worker); a tap opens the course. */
internal class CourseListScreen(
    private val activity: Activity,
    title: String,
    private val load: () -> List<CourseSubjectEntity>
) {
    private val stateLayout: StateLayout
    private val adapter = ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1)
    /**
     * Holds the entities behind the adapter's rows in the same order, so a tapped position indexes
     * straight into it.
     */
    private val courses = mutableListOf<CourseSubjectEntity>()

    init {
        activity.setContentView(R.layout.mine_list_activity)
        activity.findViewById<TitleBar>(R.id.title_bar).title.text = title
        stateLayout = activity.findViewById(R.id.state_layout)
        stateLayout.setOnRefreshListener { refresh() }
        val listView = activity.findViewById<ListView>(R.id.list_view)
        listView.adapter = adapter
        listView.setOnItemClickListener { _, _, position, _ -> Navigator.navigate(activity, courses[position].actionUrl) }
        refresh()
    }

    private fun refresh() {
        stateLayout.showLoading()
        ThreadPool.execute {
            // runCatching turns any exception thrown by load into a failure instead of letting it
            // escape the worker.
            val result = runCatching(load)
            activity.runOnUiThread {
                result.onSuccess { list ->
                    courses.clear()
                    courses.addAll(list)
                    adapter.clear()
                    // Example row: title A, no teacher and 12 lessons gives A, a line break, then
                    // " · 12课时".
                    list.forEach { adapter.add("${it.title}\n${it.teacher ?: ""} · ${it.lessonCount}课时") }
                    if (list.isEmpty()) stateLayout.showEmpty() else stateLayout.showContent()
                }.onFailure {
                    if (it is HttpException) stateLayout.showNetError() else stateLayout.showError()
                }
            }
        }
    }
}
