/*
 * Lists the label's finished exams a page at a time and shows one exam's result in a dialog when
 * its row is tapped. PageLoader drives paging: it calls the fetch lambda for each page and hands
 * the returned items to the append callback. That callback adds each item to both `results` and
 * the adapter, so a row's position is also its index in `results`. A tap fetches the full result
 * on ThreadPool and shows it back on the UI thread.
 */
package cn.selnotia.app.android.exercise

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.Toast
import api.TranscriptApi
import ax.TimeFormatter
import cn.callalin.android.ui.framework.fetcher.ThreadPool
import cn.selnotia.app.android.R
import cn.selnotia.app.android.common.SelnotiaBaseActivity
import cn.selnotia.app.android.model.entity.exercise.SimpleExamResultData
import cn.selnotia.app.android.widget.TitleBar
import paper.PageLoader
import ui.text.ScoreFormatter

/** 成绩单: the label's finished mock exams, a page at a time; a tap shows that exam's result. */
class ScoreListActivity : SelnotiaBaseActivity() {

    /**
     * Set from the intent before super.onCreate, so anything using it during the base class's
     * onCreate sees the extra rather than 0.
     */
    private var labelId = 0L
    /**
     * Parallel to the adapter rows: index i here is row i in the list.
     */
    private val results = mutableListOf<SimpleExamResultData>()

    override fun getStatName(): String = "${ScoreFormatter.getLabelName(labelId)}-成绩单"

    override fun onCreate(savedInstanceState: Bundle?) {
        labelId = intent.getLongExtra("label_id", 0L)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mine_list_activity)
        findViewById<TitleBar>(R.id.title_bar).title.text = "成绩单"
        val adapter = ArrayAdapter<String>(this, android.R.layout.simple_list_item_1)
        val listView = findViewById<ListView>(R.id.list_view)
        listView.adapter = adapter
        // Indexing `results` by row position works only because items are appended to both lists
        // together below.
        listView.setOnItemClickListener { _, _, position, _ -> showResult(results[position].examLogId) }
        PageLoader<SimpleExamResultData>(findViewById(R.id.state_layout), listView, {
            // The value PageLoader passes in `it` is forwarded unchanged as the third argument of
            // the transcript request.
            TranscriptApi().listExamTranscript(labelId, 0, it)
        }) { items ->
            for (item in items) {
                // Appended before the adapter row so both lists keep the same order and length.
                results.add(item)
                adapter.add("${item.examName}\n${ScoreFormatter.formatScore(item.score)}分 · 用时${TimeFormatter.formatDuration(item.elapsed)}")
            }
        }.loadMore()
    }

    private fun showResult(examLogId: Long) {
        ThreadPool.execute {
            // Any exception from the request becomes a failure result, so the UI thread always
            // gets either a result or an error to show.
            val result = runCatching { TranscriptApi().getExamResult(examLogId) }
            runOnUiThread {
                // A closing activity gets neither the dialog nor the toast.
                if (isFinishing) return@runOnUiThread
                result.onSuccess {
                    AlertDialog.Builder(this)
                        .setTitle("考试成绩")
                        .setMessage("得分：${ScoreFormatter.formatScore(it.score)}分\n答对：${it.rightCount}/${it.questionCount}\n用时：${TimeFormatter.formatDuration(it.elapsed)}")
                        .setPositiveButton("确定", null)
                        .show()
                }.onFailure { Toast.makeText(this, "成绩加载失败", Toast.LENGTH_SHORT).show() }
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, labelId: Long) {
            ScoreFormatter.startActivity(context, Intent(context, ScoreListActivity::class.java).putExtra("label_id", labelId))
        }
    }
}
