/*
 * Shows the top-level exam-preparation labels from PrepareExamViewModel as a vertical list, and
 * opens TeacherSelectSubjectActivity when an enabled label is tapped. The "first_setup" extra sets
 * whether the back icon is shown and which title appears. onCreate builds the views, binds the
 * view model, then asks it to load. Loaded labels flow from labelList through updateLabels into
 * the shared items list. A PrepareExamChangedEvent finishes this screen, so it closes once the
 * subject step submits successfully.
 */
package cn.solvotra.android.jiaoshizigezheng.main.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import utils.ScreenUtils
import util.CollectionUtils
import px.StateLayoutBinder
import ui.text.ScoreFormatter
import app.widget.SpaceItemDecoration
import cn.solvotra.android.jiaoshizigezheng.databinding.TeacherSelectDirectionActivityBinding
import cn.selnotia.app.android.common.SelnotiaBaseActivity
import cn.selnotia.app.android.model.entity.common.LabelItem
import cn.selnotia.app.android.utils.eventbus.LiveBus
import cn.selnotia.app.android.utils.eventbus.event.PrepareExamChangedEvent
import adapter.ItemsAdapter
import me.drakeet.multitype.Items
import labelselect.LabelItemAdapter
import prepare.PrepareExamViewModel

class TeacherSelectDirectionActivity : SelnotiaBaseActivity() {

    companion object {
        /**
         * @param firstSetup 是否是首次设置
         */
        @JvmStatic
        fun start(context: Context, firstSetup: Boolean) {
            // The only extra is first_setup, and ScoreFormatter.startActivity performs the launch.
            val intent = Intent(context, TeacherSelectDirectionActivity::class.java)
            intent.putExtra("first_setup", firstSetup)
            ScoreFormatter.startActivity(context, intent)
        }
    }

    private lateinit var viewBinding: TeacherSelectDirectionActivityBinding
    private lateinit var viewModel: PrepareExamViewModel

    /**
     * Defaults to true, and parseIntent also falls back to true when the extra is missing.
     */
    private var isFirstSetup: Boolean = true

    /**
     * Backing list for adapter; updateLabels refills it in place and then calls
     * notifyDataSetChanged.
     */
    private val items = Items()
    private val adapter = ItemsAdapter(items)

    override fun parseIntent(intent: Intent) {
        super.parseIntent(intent)
        isFirstSetup = intent.getBooleanExtra("first_setup", true)
    }

    override fun getStatName(): String {
        return "教师选择方向页面"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar is made transparent and content is laid out behind it, so setupTitleBar
        // pads the title by the status-bar height.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        viewBinding = TeacherSelectDirectionActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(viewBinding.rootView)
        setStatusBarColor(Color.TRANSPARENT)
        setStatusBarMode(0)

        initViews()

        // Must run before initData, which calls loadData on the lateinit viewModel.
        bindViewModel()

        initData()
    }

    private fun initViews() {
        setupTitleBar(viewBinding)

        // Retrying from the state layout only calls loadData again, and results still arrive
        // through the labelList observer.
        viewBinding.stateLayout.setOnRefreshListener {
            initData()
        }

        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.addItemDecoration(SpaceItemDecoration(
            20, RecyclerView.VERTICAL).apply {
            skipLastLine(false)
        })
        viewBinding.recyclerView.adapter = adapter

        adapter.register(LabelItem::class.java, LabelItemAdapter(object : LabelItemAdapter.OnLabelClickListener {
            override fun onItemClick(view: View, item: LabelItem, pos: Int) {
                // Taps on disabled labels do nothing. The label's children and
                // viewModel.splitLabelPath() are passed on so the subject screen can pre-mark the
                // earlier choice.
                if (!item.isDisabled) {
                    TeacherSelectSubjectActivity.start(view.context, isFirstSetup, item.children, viewModel.splitLabelPath())
                }
            }
        }))
    }

    private fun setupTitleBar(viewBinding: TeacherSelectDirectionActivityBinding) {
        // Top padding equal to the status-bar height keeps the title row below the transparent
        // status bar.
        viewBinding.flTitle.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0)
        // On first setup the back icon is hidden, and the title says "完善" instead of "调整".
        viewBinding.ivBack.visibility = if (isFirstSetup) View.GONE else View.VISIBLE
        viewBinding.ivBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
        viewBinding.tvTitle.text = if (isFirstSetup) "完善备考信息" else "调整备考信息"
    }

    private fun bindViewModel() {
        viewModel = vm(this, PrepareExamViewModel::class.java)

        // The view model's status drives the loading, error and content states of stateLayout.
        StateLayoutBinder.bind(viewModel.status, this, viewBinding.stateLayout)
        viewModel.labelList.observe(this, object : Observer<List<LabelItem>> {
            override fun onChanged(value: List<LabelItem>?) {
                updateLabels(value)
            }
        })

        // The subject screen posts this event after a successful submit, so this screen also
        // finishes.
        LiveBus.get(PrepareExamChangedEvent::class.java).observeNotSticky(this, object : Observer<PrepareExamChangedEvent> {
            override fun onChanged(value: PrepareExamChangedEvent) {
                finish()
            }
        })
    }

    /**
     * A null or empty list only hides llTargets and leaves the old rows in items. A list of 3
     * labels shows llTargets, clears items, adds the 3 labels and rebinds the whole list.
     */
    private fun updateLabels(value: List<LabelItem>?) {
        if (value?.isNotEmpty() == true) {
            viewBinding.llTargets.visibility = View.VISIBLE
            items.clear()
            if (CollectionUtils.isNotEmpty(value)) {
                items.addAll(value)
                adapter.notifyDataSetChanged()
            }
        } else {
            viewBinding.llTargets.visibility = View.GONE
        }
    }

    /**
     * Results arrive asynchronously through the labelList and status observers set up in
     * bindViewModel.
     */
    private fun initData() {
        viewModel.loadData()
    }
}
