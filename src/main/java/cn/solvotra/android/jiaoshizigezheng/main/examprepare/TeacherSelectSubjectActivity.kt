/*
 * Second step of exam-prep setup. It shows the chosen direction's labels in a four-column section
 * grid and, when a section has children, a two-column subject grid. Picking a label with no
 * children submits its id. readIntent fills labels and selectedPaths from the extras. initData
 * then marks every label whose id string is in selectedPaths and opens the subject grid for it.
 * submit shows loading and calls fetchExamConfig. The examConfig observer flushes the cache on
 * ThreadPool, stores the returned labels as JSON and posts PrepareExamChangedEvent. On first setup
 * it also opens MainActivity, and in every case it finishes the screen.
 */
package cn.solvotra.android.jiaoshizigezheng.main.examprepare

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.ItemsAdapter
import util.CollectionUtils
import utils.DensityUtils
import util.ShareCallback
import utils.ScreenUtils
import cn.solvotra.android.edu.main.MainActivity
import cn.solvotra.android.jiaoshizigezheng.R
import cn.solvotra.android.jiaoshizigezheng.databinding.TeacherSelectSubjectActivityBinding
import cn.callalin.android.core.config.CallalinConfig
import cn.callalin.android.ui.framework.fetcher.ThreadPool
import cn.selnotia.app.android.common.SelnotiaBaseActivity
import cn.selnotia.app.android.main.model.PrepareExamConfig
import cn.selnotia.app.android.model.entity.common.LabelItem
import cn.selnotia.app.android.utils.eventbus.LiveBus
import cn.selnotia.app.android.utils.eventbus.event.PrepareExamChangedEvent
import com.alibaba.fastjson.JSON
import me.drakeet.multitype.Items
import ox.ViewState
import app.widget.GridSpaceItemDecoration
import ui.text.EventStatistics
import ui.text.PrefStore
import ui.text.ScoreFormatter
import labelselect.SubjectAdapter
import prepare.PrepareExamViewModel

class TeacherSelectSubjectActivity: SelnotiaBaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context, firstSetup: Boolean, labels: List<LabelItem>, paths: List<String>?) {
            ScoreFormatter.startActivity(
                context,
                buildIntent(
                    context,
                    firstSetup,
                    labels,
                    paths
                )
            )
        }

        fun buildIntent(context: Context, firstSetup: Boolean, labels: List<LabelItem>, paths: List<String>?): Intent {
            val intent = Intent(context, TeacherSelectSubjectActivity::class.java)
            intent.putExtra(EXTRA_FIRST_SETUP, firstSetup)
            // Copies into an ArrayList so the list takes the Serializable overload of putExtra;
            // readIntent reads it back with getSerializableExtra.
            intent.putExtra(EXTRA_SUBJECT_LABELS, ArrayList<LabelItem>().apply { addAll(labels) })
            intent.putExtra(EXTRA_SELECT_PATH, ArrayList<String>().apply {
                // A null paths argument becomes an empty list, so the extra is always present.
                if (paths != null) addAll(paths)
            })
            return intent
        }

        const val EXTRA_FIRST_SETUP = "first_setup"
        /**
         * These key strings must match exactly what readIntent asks for.
         */
        const val EXTRA_SUBJECT_LABELS = "subjectLables"
        const val EXTRA_SELECT_PATH = "selectPath"
    }

    override fun getStatName() = if (firstSetup) "完善备考信息" else "调整备考信息"

    private lateinit var binding: TeacherSelectSubjectActivityBinding
    private lateinit var viewModel: PrepareExamViewModel
    private var firstSetup: Boolean = true
    private val labels: MutableList<LabelItem> = mutableListOf()
    private val selectedPaths: MutableList<String> = mutableListOf()

    private val sectionItems = Items()
    private val sectionAdapter = ItemsAdapter(sectionItems)
    private val subjectItems = Items()
    private val subjectAdapter = ItemsAdapter(subjectItems)

    /**
     * Sets only the left offset, to spacing times the item's column (adapter position mod
     * spanCount). With spanCount 4, position 6 is column 2 and is shifted 2 × spacing; column 0
     * gets no offset.
     */
    class GridSpacingDecoration(var spacing: Int, var spanCount: Int): RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val column = parent.getChildAdapterPosition(view) % spanCount
            outRect.left = spacing * column
        }
    }

    // column spacing derived from the screen width
    private fun createSectionDecoration(): GridSpacingDecoration {
        val windowManager = CallalinConfig.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Integer division. For example, with a 1080 px screen at density 3, 44 dp is 132 px and
        // 64 dp is 192 px, so spacing = (1080 − 264 − 768) / 12 = 4 px.
        val spacing = (ScreenUtils.getScreenWidth(windowManager) - DensityUtils.dp2px(44f) * 2 - DensityUtils.dp2px(64f) * 4) / 12
        return GridSpacingDecoration(spacing, 4)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TeacherSelectSubjectActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // Here the view model is bound before the views; it is first used in submit, which only
        // runs on a click.
        bindViewModel()
        initViews()

        // Runs after initViews so the adapters already have their LabelItem binders when items are
        // added.
        initData()
    }

    override fun readIntent(intent: Intent) {
        super.readIntent(intent)
        // An absent extra means first setup.
        firstSetup = intent.getBooleanExtra(EXTRA_FIRST_SETUP, true)

        // get label list
        (intent.getSerializableExtra(EXTRA_SUBJECT_LABELS) as? MutableList<LabelItem>)?.apply {
            labels.clear()
            labels.addAll(this)
        }
        // get select labels path
        (intent.getSerializableExtra(EXTRA_SELECT_PATH) as? MutableList<String>)?.apply {
            selectedPaths.clear()
            selectedPaths.addAll(this)
        }
    }

    private fun initViews() {
        // title bar
        binding.titleBar.apply {
            leftIcon.setImageResource(R.drawable.selnotia__ic_back)
            leftIcon.setOnClickListener { onBackPressed() }
            title.text = "教师资格证"
        }

        // section [recyclerView]
        val sectionItemDecoration = createSectionDecoration()
        binding.sectionsRcv.addItemDecoration(sectionItemDecoration)

        binding.sectionsRcv.apply {
            layoutManager = GridLayoutManager(this@TeacherSelectSubjectActivity, 4)
            sectionAdapter.register(LabelItem::class.java,
                SubjectAdapter(object : SubjectAdapter.OnSubjectClickListener {
                    override fun onItemClick(view: View, item: LabelItem, position: Int) {
                        // A position in the section grid equals an index in labels, because
                        // initData fills sectionItems straight from labels.
                        selectOnly(labels, position)
                        sectionAdapter.notifyDataSetChanged()
                        // A section without children is a final choice, so it is submitted at once
                        // and the subject grid is hidden.
                        if (CollectionUtils.isEmpty(item.children)) {
                            setSubjectAreaVisible(false)
                            submit(item.labelId)
                        } else {
                            // 显示科目栏，然后依次选择
                            setSubjectAreaVisible(true)
                            updateSubjects(item.children)
                        }
                    }
                }))
            adapter = sectionAdapter
        }
        // subject [recyclerView]
        binding.subjectRcv.apply {
            layoutManager = GridLayoutManager(this@TeacherSelectSubjectActivity, 2)
            addItemDecoration(GridSpaceItemDecoration(2, DensityUtils.dp2px(9f), false))
            adapter = subjectAdapter
            subjectAdapter.register(LabelItem::class.java,
                SubjectAdapter(object : SubjectAdapter.OnSubjectClickListener {
                    override fun onItemClick(view: View, item: LabelItem, position: Int) {
                        (subjectItems as? List<LabelItem>)?.let { selectOnly(it, position) }
                        subjectAdapter.notifyDataSetChanged()
                        submit(item.labelId)
                    }
                })
            )
        }
    }

    private fun bindViewModel() {
        viewModel = vm(this, PrepareExamViewModel::class.java)

        viewModel.submitStatus.observe(this, object: Observer<ViewState> {
            override fun onChanged(state: ViewState?) {
                // Only error states are handled here. A successful result arrives through
                // examConfig, which dismisses the loading itself.
                if (state is ViewState.Error || state is ViewState.NetError) {
                    dismissLoading()
                    ShareCallback.showToast("提交失败")
                }
            }
        })

        viewModel.examConfig.observe(this, object: Observer<PrepareExamConfig> {
            override fun onChanged(config: PrepareExamConfig) {
                dismissLoading()
                // Flushes the cache off the main thread before the config is stored and the event
                // is posted.
                ThreadPool.execute(FlushCacheTask)
                PrefStore.putString("prepare_exam_label_list", JSON.toJSONString(config.labels))
                // TeacherSelectDirectionActivity finishes on this event.
                LiveBus.post(PrepareExamChangedEvent())
                // Only on first setup does it turn off show_prepare_exam and open MainActivity; an
                // adjustment just closes the screen.
                if (firstSetup) {
                    PrefStore.putBoolean("show_prepare_exam", false)
                    startActivity(Intent(this@TeacherSelectSubjectActivity, MainActivity::class.java))
                }
                finish()
            }
        })
    }

    private fun initData() {
        // Matches are found by comparing labelId.toString() with the path strings. For example,
        // with paths ["12","34"], label 12 is selected and its children are shown; updateSubjects
        // then marks child 34. If several labels match, the last one decides what the subject grid
        // shows.
        labels.forEach {
            val selected = selectedPaths.contains(it.labelId.toString())
            it.isSelected = selected
            if (selected) {
                showChildren(it)
            }
        }
        sectionItems.clear()
        sectionItems.addAll(labels)
        sectionAdapter.notifyDataSetChanged()
    }

    private fun selectOnly(list: List<LabelItem>, index: Int) {
        // Leaves exactly the item at index selected. An index outside the list clears every
        // selection.
        list.forEachIndexed { i, item -> item.isSelected = i == index }
    }

    private fun showChildren(item: LabelItem) {
        if (CollectionUtils.isEmpty(item.children)) {
            setSubjectAreaVisible(false)
        } else {
            setSubjectAreaVisible(true)
            updateSubjects(item.children)
        }
    }

    private fun setSubjectAreaVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        binding.selectSubject.visibility = visibility
        binding.subjectRcv.visibility = visibility
    }

    private fun updateSubjects(labels: List<LabelItem>) {
        // Subject selection also comes from selectedPaths, so a subject saved earlier shows as
        // chosen again.
        labels.forEach { label -> label.isSelected = selectedPaths.contains(label.labelId.toString()) }
        subjectItems.clear()
        subjectItems.addAll(labels)
        subjectAdapter.notifyDataSetChanged()
    }

    private fun submit(labelId: Long) {
        // The loading dialog is dismissed by the examConfig observer or by the error branch of
        // submitStatus.
        showLoading("正在提交")
        EventStatistics.onEvent(this, if (firstSetup) "完成保存" else "完成调整")
        viewModel.fetchExamConfig(labelId)
    }
}
