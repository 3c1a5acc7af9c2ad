/*
 * Shows the course channels as a plain text list inside a StateLayout. Each channel page from the
 * view model refills both the channels list and the adapter's names in the same order, so a
 * clicked row's position indexes straight into channels. The click opens that channel's sections
 * by name and label id. load shows the loading state and asks the view model for channels. It runs
 * on first view creation and on a retry from the state layout. Any message from the view model
 * switches to the error state.
 */
package app.course

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import cn.callalin.android.core.widget.StateLayout
import cn.selnotia.app.android.course.CourseChannelSectionActivity
import cn.selnotia.app.android.main.viewmodel.CourseHomeViewModel
import cn.selnotia.app.android.model.entity.study.CourseChannelEntity
import fragment.CommonFragment

/** The course tab: the list of course channels; a channel opens its sections. */
class CourseFragment : CommonFragment() {

    /**
     * Kept in step with the adapter rows so a row click can read its channel by position.
     */
    private val channels = ArrayList<CourseChannelEntity>()

    override fun getStatName(): String = "课程"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val stateLayout = StateLayout(requireContext())
        stateLayout.addView(ListView(requireContext()))
        return stateLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val stateLayout = view as StateLayout
        // onCreateView added the ListView as the state layout's first and only child.
        val listView = stateLayout.getChildAt(0) as ListView
        val adapter = ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1)
        listView.adapter = adapter
        listView.setOnItemClickListener { _, _, position, _ ->
            val channel = channels[position]
            CourseChannelSectionActivity.start(requireContext(), channel.name, channel.labelId)
        }
        val viewModel = vm(this, CourseHomeViewModel::class.java)
        viewModel.channelPageData.observe(viewLifecycleOwner) { page ->
            channels.clear()
            channels.addAll(page.itemList)
            adapter.clear()
            // Null names become empty rows, so row positions still match channels.
            adapter.addAll(channels.map { it.name.orEmpty() })
            if (channels.isEmpty()) stateLayout.showEmpty() else stateLayout.showContent()
        }
        // Any message is treated as a load failure, and its text is not shown.
        viewModel.messageData.observe(viewLifecycleOwner) { stateLayout.showError() }
        stateLayout.setOnRefreshListener { load(stateLayout, viewModel) }
        load(stateLayout, viewModel)
    }

    /**
     * Always called with the views from onViewCreated, so a retry reloads into the same list.
     */
    private fun load(stateLayout: StateLayout, viewModel: CourseHomeViewModel) {
        stateLayout.showLoading()
        viewModel.getChannelList()
    }
}
