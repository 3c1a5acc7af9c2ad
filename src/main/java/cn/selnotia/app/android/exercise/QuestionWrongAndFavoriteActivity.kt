/*
 * Shows a label's wrong-question and favourite counts in two header tabs, with rows below for all,
 * today's and each category's questions of the selected tab. load runs on ThreadPool: it fetches
 * both counts and the selected tab's categories, updates the tab labels and posts the result to
 * show, which rebuilds the rows. Each row fetches its question codes only when tapped and opens
 * AnswerActivity with them. labelId comes from parseIntent; favorite is the tab state that load
 * and the rows read.
 */
package cn.selnotia.app.android.exercise

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import api.QuestionCountApi
import api.QuestionPaperApi
import cn.callalin.android.core.api.exception.HttpException
import cn.callalin.android.core.widget.StateLayout
import cn.callalin.android.ui.framework.fetcher.ThreadPool
import cn.selnotia.app.android.R
import cn.selnotia.app.android.answer.AnswerActivity
import cn.selnotia.app.android.model.entity.answer.QuestionCodesWithCurrentEntity
import cn.selnotia.app.android.common.SelnotiaBaseActivity
import cn.selnotia.app.android.model.entity.exercise.ExerciseCategoryData
import cn.selnotia.app.android.widget.TitleBar
import ox.Data
import ui.text.ScoreFormatter
import util.ShareCallback

/** 错题 and 收藏 of a label: counts, categories, and the question lists they open. */
class QuestionWrongAndFavoriteActivity : SelnotiaBaseActivity() {

    private lateinit var stateLayout: StateLayout
    private lateinit var content: LinearLayout
    private lateinit var tabs: List<TextView>
    private var labelId = 0L
    private var favorite = false

    override fun getStatName(): String = "${ScoreFormatter.getLabelName(labelId)}-错题收藏"

    /**
     * The base onCreate calls this, unless its interceptor stops it, before this class's onCreate
     * body runs, so labelId is set before any view or load uses it.
     */
    override fun parseIntent(intent: Intent) {
        super.parseIntent(intent)
        labelId = intent.getLongExtra("label_id", 0L)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.practice_exercise_list_activity)
        findViewById<TitleBar>(R.id.title_bar).title.text = "错题收藏"
        stateLayout = findViewById(R.id.state_layout)
        stateLayout.setOnRefreshListener { load() }
        content = findViewById(R.id.ll_content)
        val header = findViewById<LinearLayout>(R.id.ll_header)
        // Index 0 is 错题 (false) and 1 is 收藏 (true); equal weights split the header width between
        // them.
        tabs = listOf(false, true).map { fav ->
            (LayoutInflater.from(this).inflate(R.layout.practice_list_row, header, false) as TextView).also {
                it.gravity = Gravity.CENTER
                it.text = if (fav) "收藏" else "错题"
                it.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                it.setOnClickListener {
                    favorite = fav
                    load()
                }
                header.addView(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Loading happens here rather than in onCreate, so it runs on first show and again on
        // every resume.
        load()
    }

    private fun load() {
        // Snapshot of the tab this load is for, compared again when the result arrives.
        val fav = favorite
        // Selects the tab whose index matches fav: with fav true, tab 1 is selected and gets the
        // first colour, and tab 0 gets the second.
        tabs.forEachIndexed { i, tab -> tab.isSelected = (i == 1) == fav; tab.setTextColor(if (tab.isSelected) 0xFF2F80ED.toInt() else 0xFF333333.toInt()) }
        stateLayout.showLoading()
        ThreadPool.execute {
            val result = Data.runCatching {
                val api = QuestionCountApi()
                val wrong = api.getWrongCount(labelId)
                val favCount = api.getFavoriteCount(labelId)
                val categories = if (fav) api.listFavoriteCategories(labelId, null) else api.listWrongCategories(labelId, null)
                // Tab counts are posted before the result is checked, so they update even if this
                // load's rows are later discarded.
                runOnUiThread { tabs[0].text = "错题(${wrong.count})"; tabs[1].text = "收藏(${favCount.count})" }
                Triple(if (fav) favCount.count else wrong.count, if (fav) favCount.todayCount else wrong.todayCount, categories.itemList)
            }
            // Dropped if the page is gone or the tab changed: start on 错题, tap 收藏 before the
            // reply, and fav false no longer equals favorite true.
            runOnUiThread { if (!isDestroyed && fav == favorite) show(result) }
        }
    }

    private fun show(result: Data<Triple<Int, Int, List<ExerciseCategoryData>>>) {
        // No data means the load failed; an HttpException shows the network-error state.
        val (count, todayCount, categories) = result.data ?: run {
            if (result.error is HttpException) stateLayout.showNetError() else stateLayout.showError()
            return
        }
        // A total of 0 shows the empty state even if categories were returned.
        if (count == 0) {
            stateLayout.showEmpty()
            return
        }
        val name = if (favorite) "收藏" else "错题"
        content.removeAllViews()
        // Each lambda runs later on a worker thread, and only when its row is tapped.
        addRow("全部$name  $count") {
            if (favorite) QuestionPaperApi().listFavoriteAll(labelId) else QuestionPaperApi().listWrongAll(labelId, 0)
        }
        addRow("今日$name  $todayCount") {
            if (favorite) QuestionPaperApi().getFavoriteTodayCodes(labelId) else QuestionPaperApi().getWrongTodayCodes(labelId, 0)
        }
        for (category in categories) {
            addRow("${category.name}  ${category.questionCount}") {
                if (favorite) {
                    QuestionPaperApi().listFavoriteByTag(labelId, category.tagId, 0)
                } else {
                    QuestionPaperApi().listWrongByTag(labelId, category.tagId, 0, 0)
                }
            }
        }
        stateLayout.showContent()
    }

    /** A row that fetches its question codes and opens them in the answer screen (5 错题, 6 收藏). */
    private fun addRow(text: String, codes: () -> QuestionCodesWithCurrentEntity) {
        val row = LayoutInflater.from(this).inflate(R.layout.practice_list_row, content, false) as TextView
        row.text = text
        row.setOnClickListener {
            val answerType = if (favorite) 6 else 5
            showLoading("加载中…")
            ThreadPool.execute {
                val result = Data.runCatching { codes().codes.orEmpty() }
                runOnUiThread {
                    dismissLoading()
                    val list = result.data
                    when {
                        // Null data is a failed fetch; an empty code list gets its own message
                        // instead of opening an empty answer screen.
                        list == null -> ShareCallback.showToast("加载失败")
                        list.isEmpty() -> ShareCallback.showToast("暂无题目")
                        else -> AnswerActivity.startWithCodes(this, labelId, answerType, ArrayList(list))
                    }
                }
            }
        }
        content.addView(row)
    }

    companion object {
        @JvmStatic
        fun start(context: Context, labelId: Long) {
            ScoreFormatter.startActivity(context, Intent(context, QuestionWrongAndFavoriteActivity::class.java).putExtra("label_id", labelId))
        }
    }
}
