/*
 * Second setup step. It shows the direction's child labels as a 4-column section grid and, for a
 * section with children, a 2-column subject grid below it. Picking a leaf label submits its id
 * through PrepareExamViewModel.fetchExamConfig. The intent supplies first_setup, the labels, and
 * the earlier selected path of label ids as strings, which mark the current choice and reopen its
 * section. Success comes through examConfig, which persists the labels, broadcasts
 * PrepareExamChangedEvent and finishes. Failures come through submitStatus and only dismiss the
 * loading dialog and show a toast.
 */
package cn.solvotra.android.jiaoshizigezheng.main.activity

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
import labelselect.SubjectAdapter
import util.CollectionUtils
import utils.ScreenUtils
import utils.DensityUtils
import util.ShareCallback
import ox.ViewState
import app.widget.GridSpaceItemDecoration
import ui.text.ScoreFormatter
import ui.text.PrefStore
import ui.text.EventStatistics
import cn.solvotra.android.jiaoshizigezheng.R
import cn.solvotra.android.jiaoshizigezheng.databinding.TeacherSelectSubjectActivityBinding
import cn.solvotra.android.edu.main.MainActivity
import cn.callalin.android.core.config.CallalinConfig
import cn.callalin.android.ui.framework.fetcher.ThreadPool
import cn.selnotia.app.android.common.SelnotiaBaseActivity
import cn.selnotia.app.android.main.model.PrepareExamConfig
import cn.selnotia.app.android.model.entity.common.LabelItem
import cn.selnotia.app.android.utils.eventbus.LiveBus
import cn.selnotia.app.android.utils.eventbus.event.PrepareExamChangedEvent
import com.alibaba.fastjson.JSON
import adapter.ItemsAdapter
import java.util.ArrayList
import me.drakeet.multitype.Items
import prepare.PrepareExamViewModel

class TeacherSelectSubjectActivity : SelnotiaBaseActivity() {

    companion object {
        /**
         * @param firstSetup 是否是首次设置
         */
        @JvmStatic
        fun start(context: Context, firstSetup: Boolean,
                  subjectLabels: List<LabelItem>, selectPath: List<String>?) {
            ScoreFormatter.startActivity(context, createIntent(context,
                firstSetup, subjectLabels, selectPath))
        }
        /**
         * Copies both lists into ArrayLists so they can be put as Serializable extras. A null
         * selectPath becomes an empty list, so the key is always present.
         */
        fun createIntent(context: Context, firstSetup: Boolean,
                         subjectLabels: List<LabelItem>, selectPath: List<String>?) : Intent {
            val intent = Intent(context, TeacherSelectSubjectActivity::class.java)
            intent.putExtra("first_setup", firstSetup)
            val labelList = ArrayList<LabelItem>()
            labelList.addAll(subjectLabels)
            // The key is spelled "subjectLables", and parseIntent must read the same spelling.
            intent.putExtra("subjectLables", labelList)
            val pathList = ArrayList<String>()
            if (selectPath != null) {
                pathList.addAll(selectPath)
            }
            intent.putExtra("selectPath", pathList)
            return intent
        }

    }

    private lateinit var viewBinding: TeacherSelectSubjectActivityBinding
    private lateinit var viewModel: PrepareExamViewModel

    private var isFirstSetup: Boolean = true

    /**
     * Filled from the intent in parseIntent. These same LabelItem objects are later added to
     * sectionItems, so isSelected changes made here show up in the section grid.
     */
    private val subjectLabels = ArrayList<LabelItem>()
    /**
     * Label ids as strings; membership is tested with labelId.toString(). Section and subject
     * clicks never change it.
     */
    private val selectPath = ArrayList<String>()

    private val sectionItems = Items()
    private val sectionAdapter = ItemsAdapter(sectionItems)

    private val subjectItems = Items()
    private val subjectAdapter = ItemsAdapter(subjectItems)

    override fun getStatName(): String {
        // Reads isFirstSetup, so the name is only correct after parseIntent has run.
        return if (isFirstSetup) "完善备考信息" else "调整备考信息"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = TeacherSelectSubjectActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(viewBinding.root)

        bindViewModel()
        initViews()
        initData()
    }

    override fun parseIntent(intent: Intent) {
        super.parseIntent(intent)
        isFirstSetup = intent.getBooleanExtra("first_setup", true)
        // The safe casts leave the lists unchanged (empty) when an extra is missing or is not a
        // list.
        val labels = intent.getSerializableExtra("subjectLables") as? MutableList<LabelItem>
        if (labels != null) {
            subjectLabels.clear()
            subjectLabels.addAll(labels)
        }
        val paths = intent.getSerializableExtra("selectPath") as? MutableList<String>
        if (paths != null) {
            selectPath.clear()
            selectPath.addAll(paths)
        }
    }

    private fun bindViewModel() {
        viewModel = vm(this, PrepareExamViewModel::class.java)

        viewModel.submitStatus.observe(this, object : Observer<ViewState> {
            override fun onChanged(value: ViewState?) {
                // Only failures are handled here. Success arrives through examConfig, which
                // hides the loading dialog and finishes.
                if (value is ViewState.Error ||
                    value is ViewState.NetError) {
                    dismissLoading()
                    ShareCallback.showToast("提交失败")
                }
            }
        })

        viewModel.examConfig.observe(this, object : Observer<PrepareExamConfig> {
            override fun onChanged(value: PrepareExamConfig) {
                dismissLoading()
                // Clears the cache on a pool thread, not the main thread.
                ThreadPool.execute(CacheClearTask)

                // The chosen labels are saved as JSON under prepare_exam_label_list.
                PrefStore.putString("prepare_exam_label_list", JSON.toJSONString(value.labels))
                LiveBus.post(PrepareExamChangedEvent())
                // Only on first setup is show_prepare_exam cleared and MainActivity opened before
                // this screen finishes.
                if (isFirstSetup) {
                    PrefStore.putBoolean("show_prepare_exam", false)
                    startActivity(Intent(this@TeacherSelectSubjectActivity,
                        MainActivity::class.java))
                }
                finish()
            }
        })
    }

    /**
     * The spacing starts from the screen width, minus 44dp of margin on each side and four 64dp
     * cells, then divides what is left by 12. Integer division truncates, and a screen narrower
     * than these fixed widths gives a negative spacing.
     */
    private fun createItemDecoration() : GridSpacingDecoration {
        val windowManager = CallalinConfig.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager

        // Example at 1080px width with dp2px(1f) = 3: contentWidth = 1080 - 264 = 816,
        // spareWidth = 816 - 768 = 48, size = 4.
        val contentWidth = ScreenUtils.getScreenWidth(windowManager) - DensityUtils.dp2px(44.0f) * 2
        val spareWidth = contentWidth - DensityUtils.dp2px(64.0f) * 4
        val size = spareWidth / 12

        return GridSpacingDecoration(size, 4)
    }

    /**
     * Sets only a left offset of column × spacing. For example, with spacing 4 and span 4,
     * position 6 is column 2 and gets left = 8.
     */
    class GridSpacingDecoration(private var spacing : Int,
                                private var spanCount: Int)
        : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            val column = position % spanCount // 计算是第几列 0开始
            outRect.left = column * spacing
        }
    }

    private fun initViews() {
        viewBinding.titleBar.leftIcon.setImageResource(R.drawable.selnotia__ic_back)
        viewBinding.titleBar.leftIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
        viewBinding.titleBar.title.text = "教师资格证"

        viewBinding.sectionsRcv.addItemDecoration(createItemDecoration())

        viewBinding.sectionsRcv.layoutManager = GridLayoutManager(this, 4)
        sectionAdapter.register(LabelItem::class.java, SubjectAdapter(object : SubjectAdapter.OnSubjectClickListener {
            override fun onItemClick(view: View, item: LabelItem, pos: Int) {
                // Marks only the tapped index as selected in subjectLabels. Those are the same
                // objects shown in sectionItems, so the rebind shows the new choice.
                selectSubject(subjectLabels, pos)
                sectionAdapter.notifyDataSetChanged()

                // A section with no children is itself the final choice: the subject grid is
                // hidden and the section's id is submitted straight away.
                if (CollectionUtils.isEmpty(item.children)) {
                    setContentVisible(false)
                    //提交
                    submit(item.labelId)
                } else {
                    setContentVisible(true)
                    //刷新
                    refreshSubjects(item.children)
                }
            }
        }))
        viewBinding.sectionsRcv.adapter = sectionAdapter

        viewBinding.subjectRcv.layoutManager = GridLayoutManager(this, 2)
        viewBinding.subjectRcv.addItemDecoration(GridSpaceItemDecoration(2, DensityUtils.dp2px(9f), false))
        viewBinding.subjectRcv.adapter = subjectAdapter
        subjectAdapter.register(LabelItem::class.java, SubjectAdapter(object : SubjectAdapter.OnSubjectClickListener {
            override fun onItemClick(view: View, item: LabelItem, pos: Int) {
                // toMutableList copies only the list, not the LabelItems inside it, so isSelected
                // changes reach the items the adapter shows.
                selectSubject(subjectItems.toMutableList() as List<LabelItem>, pos)
                subjectAdapter.notifyDataSetChanged()

                //提交
                submit(item.labelId)
            }
        }))
    }

    /**
     * Subjects are pre-marked from the original selectPath, not from clicks. Opening a section
     * whose child "34" is in selectPath therefore shows that subject selected.
     */
    private fun refreshSubjects(list: List<LabelItem>) {
        for (labelItem in list) {
            labelItem.isSelected = selectPath.contains(labelItem.labelId.toString())
        }
        subjectItems.clear()
        subjectItems.addAll(list)
        subjectAdapter.notifyDataSetChanged()
    }

    /**
     * Exactly one item ends up selected when pos is in range. An out-of-range pos clears every
     * item.
     */
    private fun selectSubject(source: List<LabelItem>, pos: Int) {
        source.forEachIndexed { index, labelItem ->
            labelItem.isSelected = index == pos
        }
    }

    private fun setContentVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        viewBinding.selectSubject.visibility = visibility
        viewBinding.subjectRcv.visibility = visibility
    }

    /**
     * Every label whose id is in selectPath is marked. For each such label showChildren runs, so
     * if more than one matches, the last one's children stay on screen.
     */
    private fun initData() {
        for (item in subjectLabels) {
            val isSelect = selectPath.contains(item.labelId.toString())
            item.isSelected = isSelect
            if (isSelect) {
                showChildren(item)
            }
        }
        sectionItems.clear()
        sectionItems.addAll(subjectLabels)
        sectionAdapter.notifyDataSetChanged()
    }

    /**
     * An empty children list means the chosen section is final, so only the section grid stays
     * visible.
     */
    private fun showChildren(item: LabelItem) {
        if (CollectionUtils.isEmpty(item.children)) {
            //结束了
            setContentVisible(false)
        } else {
            //没有结束
            setContentVisible(true)
            refreshSubjects(item.children)
        }
    }

    /**
     * Shows a loading dialog, logs a save or adjust event depending on isFirstSetup, and requests
     * the config. The result comes back through the examConfig or submitStatus observers.
     */
    private fun submit(labelId: Long) {
        showLoading("正在提交")
        EventStatistics.onEvent(this,
            if (isFirstSetup) "完成保存" else "完成调整")
        viewModel.fetchExamConfig(labelId)
    }
}
