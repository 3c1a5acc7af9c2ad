/*
 * Robolectric tests of the practice tab in MainActivity. They cover label tabs and the saved
 * current label, bank updates and their failure, rebuilding after an exam change, per-label pages
 * with server data, the wrong-count red dot, the offline tip, VIP rights and the ranking tile.
 * open() builds MainActivity and keeps its controller so that tearDown can destroy it after each
 * test. page() waits for a label's PracticeFragment2, found by its label_id argument, and examsBy
 * creates transcripts under distinct users for the ranking test.
 */
package practice

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import api.QuestionPaperApi
import api.TranscriptApi
import androidx.lifecycle.ViewModelProvider
import app.practice.PracticeFragment
import app.practice.PracticeFragment2
import cn.callalin.android.account.AccountManager
import cn.callalin.android.account.data.LoginSmsModel
import cn.selnotia.app.android.answer.AnswerActivity
import cn.selnotia.app.android.db.dao.LocalQuestionDao
import cn.selnotia.app.android.exercise.QuestionWrongAndFavoriteActivity
import cn.selnotia.app.android.exercise.ScoreRankActivity
import cn.selnotia.app.android.main.viewmodel.TikuUpdateViewModel
import cn.selnotia.app.android.utils.eventbus.LiveBus
import cn.selnotia.app.android.utils.eventbus.event.PrepareExamChangedEvent
import cn.selnotia.app.android.utils.eventbus.event.QuestionWrongCountChangedEvent
import cn.solvotra.android.edu.R
import cn.solvotra.android.edu.main.MainActivity
import navigation.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.TestServer
import testsupport.awaitUntil
import testsupport.chooseExam
import testsupport.openStarted
import testsupport.settle
import testsupport.tap
import testsupport.texts
import state.LoadState
import testsupport.visibleTexts
import ui.text.PrefStore

@RunWith(RobolectricTestRunner::class)
class PracticeTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestServer.server
    }

    private var ctl: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        // Destroys the activity opened by open(); tests that build their own controller destroy it
        // themselves.
        ctl?.pause()?.stop()?.destroy()
    }

    private fun open(): Pair<MainActivity, PracticeFragment> {
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().also { ctl = it }.get()
        lateinit var f: PracticeFragment
        // Polls until the fragment exists and has a view, capturing it into f along the way.
        awaitUntil { a.supportFragmentManager.fragments.filterIsInstance<PracticeFragment>().firstOrNull()?.also { f = it }?.view != null }
        return a to f
    }

    private fun page(f: PracticeFragment, labelId: Long): View {
        var v: View? = null
        awaitUntil {
            v = f.childFragmentManager.fragments.filterIsInstance<PracticeFragment2>()
                .firstOrNull { it.arguments?.getLong("label_id") == labelId }?.view
            v != null
        }
        return v!!
    }

    private fun started(): Intent? = shadowOf(app).nextStartedActivity

    @Test
    fun tabsReturnToSavedLabelAndUpdateBank() {
        chooseExam(11)
        // A saved label of 102 selects the second tab, 申论, at index 1. Switching to index 0 writes
        // 101 back.
        PrefStore.putLong("current_label_id", 102)
        val (a, f) = open()
        val pager = f.requireView().findViewById<ViewPager>(R.id.pager)
        awaitUntil { pager.adapter?.count == 2 && pager.currentItem == 1 }
        assertEquals(listOf("行测", "申论"), visibleTexts(f.requireView().findViewById(R.id.tab)))
        pager.currentItem = 0
        assertEquals(101L, PrefStore.getLong("current_label_id", -1L))
        awaitUntil { "已为您更新至最新题库" in a.texts() }
        // The update raises label 101 to version 3, while 102 stays at 1.
        assertEquals(3L, LocalQuestionDao.instance.findLabel(101)!!.version)
        assertEquals(1L, LocalQuestionDao.instance.findLabel(102)!!.version)
        val tips = f.requireView().findViewById<View>(R.id.iv_prepare_exam_tips)
        assertEquals(View.VISIBLE, tips.visibility)
        f.requireView().findViewById<View>(R.id.iv_add).performClick()
        // Tapping iv_add hides the prepare-exam tip and stores false in its preference, so it
        // stays hidden.
        assertEquals(View.GONE, tips.visibility)
        assertFalse(PrefStore.getBoolean("pref_key__practice_show_prepare_exam_tips", true))
    }

    @Test
    fun labelChangeRebuildsTabs() {
        chooseExam(11)
        PrefStore.putLong("current_label_id", 102)
        val (a, f) = open()
        val pager = f.requireView().findViewById<ViewPager>(R.id.pager)
        awaitUntil { pager.currentItem == 1 && "已为您更新至最新题库" in a.texts() }
        val states = ArrayList<LoadState>()
        // observeForever also delivers the current value, so states[0] is the state before the
        // change. The exam switch then adds Loading and a final state, for a size of 3.
        ViewModelProvider(f).get(TikuUpdateViewModel::class.java).getUpdateState().observeForever { states += it }
        chooseExam(21)
        LiveBus.post(PrepareExamChangedEvent())
        // Exam 21 brings the labels 全科 and 综合素质; the rebuilt pager returns to index 0 and label 21
        // becomes current.
        awaitUntil { visibleTexts(f.requireView().findViewById(R.id.tab)) == listOf("全科", "综合素质") }
        assertEquals(0, pager.currentItem)
        assertEquals(21L, PrefStore.getLong("current_label_id", -1L))
        awaitUntil { states.size == 3 && a.texts().containsAll(listOf("精练题库", "0/10")) }
        assertEquals(LoadState.Loading, states[1])
    }

    @Test
    fun labelPageShowsServerData() {
        chooseExam(11)
        // One wrong answer and one transcript for paper 9002 make the page show the counter 2/12
        // and a latest score of 25, alongside courses and news.
        QuestionPaperApi().submitExerciseResult(101, """[{"code":"xc001","answer":"B","right":false}]""")
        TranscriptApi().submitTranscript(101, System.currentTimeMillis(), """{"paperId":9002,"answers":[{"code":"xc011","answer":"A"}]}""")
        val (a, f) = open()
        val v = page(f, 101)
        awaitUntil {
            a.texts().containsAll(listOf("2/12", "最新成绩:25", "行测课程", "行测言语理解精讲", "2026年度国考报名人数突破300万"))
        }
        // The first practice entry starts sequential practice, type 0, on label 101.
        v.findViewById<ViewGroup>(R.id.practice_layout).getChildAt(0).performClick()
        val i = started()!!
        assertEquals(AnswerActivity::class.java.name, i.component!!.className)
        assertEquals(101L, i.getLongExtra("label_id", 0))
        assertEquals(0, i.getIntExtra("answer_type", -1))
    }

    @Test
    fun labelPageOutsidePracticeTabCloses() {
        chooseExam(11)
        val c = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // PracticeFragment2 is hosted in a plain FragmentActivity. There is no assertion, so the
        // test passes if destroying the activity after the load throws nothing.
        c.get().supportFragmentManager.beginTransaction().add(android.R.id.content, PracticeFragment2.newInstance(101)).commitNow()
        settle(300)
        c.pause().stop().destroy()
    }

    @Test
    fun wrongRedDot() {
        chooseExam(11)
        val (_, f) = open()
        // The wrong cell is the first child of the exam row at index 1, and its child 1 is the red
        // dot.
        val cell = (page(f, 101).findViewById<ViewGroup>(R.id.exam_layout).getChildAt(1) as ViewGroup).getChildAt(0) as ViewGroup
        PrefStore.putBoolean("show_main_wrong_red_dot_101", true)
        // An event for label 102 must leave page 101's dot hidden. Only the event for 101 shows
        // it, with the preference set just above.
        LiveBus.post(QuestionWrongCountChangedEvent(102))
        settle(100)
        assertEquals(View.GONE, cell.getChildAt(1).visibility)
        LiveBus.post(QuestionWrongCountChangedEvent(101))
        awaitUntil { cell.getChildAt(1).visibility == View.VISIBLE }
        // Opening the wrong list hides the dot and clears the preference.
        cell.performClick()
        assertEquals(QuestionWrongAndFavoriteActivity::class.java.name, started()!!.component!!.className)
        assertEquals(View.GONE, cell.getChildAt(1).visibility)
        assertFalse(PrefStore.getBoolean("show_main_wrong_red_dot_101", true))
    }

    @Test
    fun offlineTipThenCheckOnReconnect() {
        chooseExam(11)
        val cm = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val online = (app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        // With a null active network the page is offline; after 1.5 s it shows the tip and no
        // bank-update text.
        cm.setActiveNetworkInfo(null)
        val (a, f) = open()
        page(f, 101)
        settle(1_500)
        assertTrue("当前网络不可用" in a.texts())
        assertTrue(a.texts().none { it.contains("题库") })
        tap(a.window.decorView, "当前网络不可用")
        // Tapping the tip opens a WebViewActivity on an error_page URL.
        assertTrue(started()!!.getStringExtra(WebViewActivity.EXTRA_URL)!!.endsWith("error_page/error.html"))
        cm.setActiveNetworkInfo(online)
        // Restoring the network and broadcasting CONNECTIVITY_ACTION runs the bank check, whose
        // result replaces the tip.
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        awaitUntil { "已为您更新至最新题库" in a.texts() }
        assertTrue("当前网络不可用" !in a.texts())
    }

    @Test
    fun updateCheckFails() {
        chooseExam(11)
        TestServer.server.failNext("/api/open/tiku")
        val (a, _) = open()
        awaitUntil { "题库更新错误" in a.texts() }
    }

    @Test
    fun vipEntranceNeedsRights() {
        chooseExam(21)
        val (_, f) = open()
        val row = page(f, 21).findViewById<ViewGroup>(R.id.practice_layout).getChildAt(1) as ViewGroup
        awaitUntil { "精练题库" in visibleTexts(row) }
        row.getChildAt(0).performClick()
        settle(300)
        assertEquals("暂未开通该权益", ShadowToast.getTextOfLatestToast())
        // Drains every queued intent and expects none of them to target AnswerActivity.
        assertNull(generateSequence { started() }.firstOrNull { it.component?.className == AnswerActivity::class.java.name })
    }

    /** Signs in a new user, submits paper 9102 (4 questions) with [right] right answers for each elapsed time given; returns the name. */
    private fun examsBy(vararg exams: Pair<Int, Long>): String {
        AccountManager.getInstance().logout()
        AccountManager.getInstance().login(app, LoginSmsModel("t"))
        for ((right, elapsed) in exams) {
            // The first `right` answers keep their keys and the rest become X, so right = 1 sends
            // A, X, X, X.
            val answers = listOf("zh001" to "A", "zh003" to "B", "zh005" to "D", "zh008" to "C")
                .mapIndexed { i, (code, a) -> """{"code":"$code","answer":"${if (i < right) a else "X"}"}""" }
            TranscriptApi().submitTranscript(201, 0, """{"paperId":9102,"elapsed":$elapsed,"answers":$answers}""")
        }
        return AccountManager.getInstance().currentUser!!.nickname
    }

    @Test
    fun rankingTileRanksBestExamPerUser() {
        chooseExam(21)
        PrefStore.putLong("current_label_id", 201)
        // first scores 2 of 4 in 120 s, while me scores 1 of 4 in 30 s and 2 of 4 in 300 s.
        val first = examsBy(2 to 120_000L)
        val me = examsBy(1 to 30_000L, 2 to 300_000L)
        val (_, f) = open()
        val row = page(f, 201).findViewById<ViewGroup>(R.id.exam_layout).getChildAt(1) as ViewGroup
        row.getChildAt(1).performClick()
        val i = started()!!
        assertEquals(ScoreRankActivity::class.java.name, i.component!!.className)
        val r = openStarted(i)
        awaitUntil { "第2名" in r.texts() }
        // Only each user's best exam counts. Both reach 50分, first ranks 1 on the shorter time
        // (2分00秒 against 5分00秒), and me ranks 2, which also heads the list as the own-rank line.
        assertEquals(
            listOf(me, "第2名", "最好成绩50分，用时5分00秒", "1", first, "50分", "用时2分00秒", "2", me, "50分", "用时5分00秒"),
            r.texts().drop(r.texts().indexOf("成绩排行") + 1)
        )
    }
}
