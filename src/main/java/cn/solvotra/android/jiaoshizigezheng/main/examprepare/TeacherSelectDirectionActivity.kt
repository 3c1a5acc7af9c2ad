/*
 * Screen that lists exam-prep directions as labels and, on a tap, opens
 * TeacherSelectSubjectActivity with that label's children and the view model's split label path.
 * onCreate makes the status bar transparent, wires the views, binds PrepareExamViewModel and then
 * loads data. Pull-to-refresh on the state layout repeats the same load. Each label list from the
 * view model replaces the adapter items. A PrepareExamChangedEvent closes this screen, so a
 * successful submit on the subject screen dismisses both. The firstSetup extra decides whether a
 * back button shows and which title is used.
 */
package cn.solvotra.android.jiaoshizigezheng.main.examprepare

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
import adapter.ItemsAdapter
import util.CollectionUtils
import utils.ScreenUtils
import cn.solvotra.android.jiaoshizigezheng.databinding.TeacherSelectDirectionActivityBinding
import cn.selnotia.app.android.common.SelnotiaBaseActivity
import cn.selnotia.app.android.model.entity.common.LabelItem
import cn.selnotia.app.android.utils.eventbus.LiveBus
import cn.selnotia.app.android.utils.eventbus.event.PrepareExamChangedEvent
import app.widget.SpaceItemDecoration
import me.drakeet.multitype.Items
import px.StateLayoutBinder
import ui.text.ScoreFormatter
import labelselect.LabelItemAdapter
import prepare.PrepareExamViewModel

class TeacherSelectDirectionActivity: SelnotiaBaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context, firstSetup: Boolean) {
            val intent = Intent(context, TeacherSelectDirectionActivity::class.java)
            intent.putExtra(EXTRA_FIRST_SETUP, firstSetup)
            ScoreFormatter.startActivity(context, intent)
        }
        /**
         * Same key string as TeacherSelectSubjectActivity.EXTRA_FIRST_SETUP, so both screens read
         * the flag the same way.
         */
        const val EXTRA_FIRST_SETUP = "first_setup"
    }

    override fun getStatName() = "教师选择方向页面"

    private lateinit var binding: TeacherSelectDirectionActivityBinding
    private lateinit var viewModel: PrepareExamViewModel
    /**
     * Defaults to true, matching the getBooleanExtra default in readIntent.
     */
    private var firstSetup: Boolean = true

    private val items = Items()
    private val adapter = ItemsAdapter(items)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Drops the translucent flag and lays content out under the status bar; setupTitleBar pads
        // the title by the status bar height to make up for it.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE

        binding = TeacherSelectDirectionActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.rootView)
        setStatusBarColor(Color.TRANSPARENT)
        setStatusBarMode(0)

        initViews()
        bindViewModel()


        initData()
    }

    override fun readIntent(intent: Intent) {
        super.readIntent(intent)
        firstSetup = intent.getBooleanExtra(EXTRA_FIRST_SETUP, true)
    }

    private fun initViews() {
        setupTitleBar(binding)

        binding.stateLayout.setOnRefreshListener { initData() }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@TeacherSelectDirectionActivity)
            addItemDecoration(SpaceItemDecoration(20, RecyclerView.VERTICAL).skipLastLine(true))
            adapter = this@TeacherSelectDirectionActivity.adapter
        }
        adapter.register(LabelItem::class.java,
            LabelItemAdapter(object : LabelItemAdapter.OnLabelClickListener {
                override fun onItemClick(view: View, item: LabelItem, position: Int) {
                    // Taps on disabled labels are ignored.
                    if (!item.isDisabled) {
                        TeacherSelectSubjectActivity.start(
                            view.context,
                            firstSetup,
                            item.children,
                            viewModel.splitLabelPath()
                        )
                    }
                }
            }))
    }

    private fun bindViewModel() {
        // Must run before initData, because initData uses the lateinit viewModel.
        viewModel = vm(this, PrepareExamViewModel::class.java)

        StateLayoutBinder.bind(viewModel.status, this, binding.stateLayout)
        viewModel.labelList.observe(this, object: Observer<List<LabelItem>> {
            override fun onChanged(labels: List<LabelItem>?) {
                updateLabels(labels)
            }
        })

        //事件监听
        LiveBus.get(PrepareExamChangedEvent::class.java).observeNotSticky(this, object : Observer<PrepareExamChangedEvent> {
            override fun onChanged(event: PrepareExamChangedEvent?) {
                // Posted by the subject screen after the exam config is saved.
                finish()
            }
        })
    }


    private fun initData() {
        viewModel.loadData()
    }

    private fun updateLabels(labels: List<LabelItem>?) {
        // A null or empty list only hides the target area; items keep their previous contents.
        // Otherwise the items are replaced and the whole list is redrawn.
        if (labels.isNullOrEmpty()) {
            binding.llTargets.visibility = View.GONE
        } else {
            binding.llTargets.visibility = View.VISIBLE
            items.clear()
            if (CollectionUtils.isNotEmpty(labels)) {
                items.addAll(labels)
                adapter.notifyDataSetChanged()
            }
        }
    }




    private fun setupTitleBar(binding: TeacherSelectDirectionActivityBinding) {
        binding.flTitle.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0)
        // On first setup there is no back button, so the user has to complete the selection; this
        // uses firstSetup as readIntent set it, if it ran before initViews.
        binding.ivBack.visibility = if (firstSetup) View.GONE else View.VISIBLE
        binding.ivBack.setOnClickListener { onBackPressed() }
        binding.tvTitle.text = if (firstSetup) "完善备考信息" else "调整备考信息"

    }
}
