/*
 * Robolectric tests of mock papers: the past-paper list, starting, continuing and restarting on
 * SimulateExamActivity, a fallback when the exam request fails, and the paged score list. Helpers
 * find the first ListView in a view tree, click a row through its adapter view, and open
 * SimulateExamActivity for a label and paper id. xc1 is the name that paper 9001 shows.
 */
package paper

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import api.TranscriptApi
import cn.callalin.android.account.AccountManager
import cn.callalin.android.account.data.LoginSmsModel
import cn.selnotia.app.android.exercise.SimulateExamActivity
import cn.solvotra.android.edu.PastQuestionWrapperActivity
import cn.solvotra.android.edu.R
import examquestion.ExamDao
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import testsupport.TestServer
import testsupport.awaitUntil
import testsupport.openStarted
import testsupport.texts
import ui.text.ScoreFormatter

@RunWith(RobolectricTestRunner::class)
class PaperTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val xc1 = "2025年国考行测模拟卷（一）"

    @Before
    fun up() {
        TestServer.server
    }

    /**
     * Pops the next queued intent. The non-null return type makes it throw when the queue is
     * empty.
     */
    private fun started(): Intent = shadowOf(app).nextStartedActivity

    /**
     * Depth-first search that returns the first ListView, v itself included, or null.
     */
    private fun list(v: View): ListView? = v as? ListView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }

    private fun ListView.tap(pos: Int) = performItemClick(adapter.getView(pos, null, this), pos, 0)

    private fun Activity.has(prefix: String) = texts().any { it.startsWith(prefix) }

    private fun simulate(labelId: Long, paperId: Long): Activity {
        SimulateExamActivity.start(app, labelId, paperId)
        return openStarted()
    }

    @Test
    fun mockPaperOpensSimulatePage() {
        PastQuestionWrapperActivity.start(app, 101, true, 1)
        val w = openStarted()
        awaitUntil { w.has("2024年国考行测真题") }
        assertTrue("真题模考" in w.texts() && w.has(xc1))
        list(w.window.decorView)!!.tap(0)
        val s = openStarted()
        awaitUntil { xc1 in s.texts() }
        assertTrue("10题，120分钟" in s.texts() && "选取指定真题试卷题目组卷" in s.texts())
    }

    @Test
    fun startThenContinueOrRestart() {
        var s = simulate(101, 9001)
        awaitUntil { xc1 in s.texts() }
        s.findViewById<View>(R.id.tv_start_exam).performClick()
        // The first start sends type 2 for paper 9001, finishes the page and stores an exam record
        // with status 0.
        var i = started()
        assertEquals(2, i.getIntExtra("answer_type", -1))
        assertEquals(9001L, i.getLongExtra("related_id", 0))
        assertTrue(s.isFinishing)
        assertEquals(0, ExamDao.findExam(9001, 101)!!.status)

        s = simulate(101, 9001)
        awaitUntil { xc1 in s.texts() }
        s.findViewById<View>(R.id.tv_start_exam).performClick()
        // Now that a record exists, start asks first. The negative button deletes the record and
        // restarts with use_cache false.
        val d = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(d.isShowing)
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        awaitUntil { ExamDao.findExam(9001, 101) == null }
        i = started()
        assertEquals(2, i.getIntExtra("answer_type", -1))
        assertEquals(false, i.getBooleanExtra("use_cache", true))
    }

    @Test
    fun sourceFallback() {
        var s = simulate(101, 0)
        awaitUntil { "根据最新出题规则组卷" in s.texts() }
        // Starting paper 0 stores an exam record for it. While that record exists, a failed exam
        // request still shows the paper page; after resetExam, the same failure shows the retry
        // text.
        s.findViewById<View>(R.id.tv_start_exam).performClick()
        TestServer.server.failNext("/api/open/exercise/exam")
        s = simulate(101, 0)
        awaitUntil { "根据最新出题规则组卷" in s.texts() }
        ExamDao.resetExam(ExamDao.findExam(0, 101)!!.id)
        TestServer.server.failNext("/api/open/exercise/exam")
        s = simulate(101, 0)
        awaitUntil { "加载失败，点击重试" in s.texts() }
    }

    @Test
    fun scorePageListsSubmittedExams() {
        AccountManager.getInstance().login(app, LoginSmsModel("t"))
        // Eleven transcripts give a first page of 10 rows, and scrolling to row 9 loads the 11th.
        repeat(11) {
            TranscriptApi().submitTranscript(101, System.currentTimeMillis(), """{"paperId":9001,"elapsed":60000,"answers":[{"code":"xc001","answer":"A"}]}""")
        }
        ScoreFormatter.openScorePage(101)
        val a = openStarted()
        val l = list(a.window.decorView)!!
        awaitUntil { l.adapter.count == 10 }
        assertTrue(l.adapter.getItem(0).toString().startsWith("$xc1\n10分"))
        l.setSelection(9)
        awaitUntil { l.adapter.count == 11 }
        l.tap(0)
        awaitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        // Each transcript answers xc001 with A and shows as 10分: in the row, in its dialog and as
        // the simulate page's latest score.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.startsWith("得分：10分"))
        val s = simulate(101, 9001)
        awaitUntil { s.has("最新模考成绩10分") }
    }
}
