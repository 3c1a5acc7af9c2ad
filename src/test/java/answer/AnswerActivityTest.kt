/*
 * Robolectric tests of AnswerActivity against TestServer: random and sequential practice with
 * checking and sharing, favourites, a navigation URL, retry after a load error, and a resumed mock
 * exam. The top-level helpers open an activity from the intent a start call queued and reach its
 * question pages, bottom bar and latest dialog. EssayTest in the same package reuses them.
 */
package answer

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import api.QuestionCountApi
import api.TranscriptApi
import cn.selnotia.app.android.R
import cn.selnotia.app.android.answer.AnswerActivity
import cn.selnotia.app.android.answer.QuestionFragment
import cn.selnotia.app.android.main.viewmodel.TikuUpdateViewModel
import examquestion.ExamDao
import navigation.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import oy.ServiceLocator
import testsupport.TestServer
import testsupport.awaitUntil
import testsupport.chooseExam
import testsupport.tap
import testsupport.texts
import ui.text.PrefStore

/**
 * Runs start, then pops the intent it queued from Robolectric's started-activity list and builds
 * the activity through setup(). An empty start block consumes an intent queued earlier, as
 * answerUrlOpensCategoryPractice does after only peeking.
 */
internal fun open(start: () -> Unit): ActivityController<AnswerActivity> {
    start()
    val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    return Robolectric.buildActivity(AnswerActivity::class.java, intent).setup()
}

/**
 * Finds the QuestionFragment whose "index" argument is i. It throws while the pager has not yet
 * created that page, which is why the pager step wraps it in runCatching.
 */
internal fun AnswerActivity.page(i: Int): View = supportFragmentManager.fragments.filterIsInstance<QuestionFragment>()
    .first { it.requireArguments().getInt("index") == i }.requireView()

/**
 * Each bar child is cast to TextView and matched by its label, so after favouriting, the same
 * button is looked up as 已收藏.
 */
internal fun AnswerActivity.bottom(name: String) = findViewById<LinearLayout>(R.id.bottom_bar_container).let { bar ->
    (0 until bar.childCount).map { bar.getChildAt(it) as TextView }.first { it.text == name }
}

internal fun AnswerActivity.option(page: Int, i: Int) = page(page).findViewById<LinearLayout>(R.id.option_container).getChildAt(i)

internal fun dialog() = ShadowAlertDialog.getLatestAlertDialog()

/** The label banks stored on the device, as the practice tab's update does after the exam choice. */
internal fun downloadBanks(leaf: Long) {
    chooseExam(leaf)
    ServiceLocator.get(TikuUpdateViewModel.DataProvider::class.java).updateBanks()
}

@RunWith(RobolectricTestRunner::class)
class AnswerActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun server() {
        TestServer.server
    }

    @Test
    fun practiceChecksSubmitsAndShares() {
        // Label 201 with type 1 opens random practice at 1/10 before any bank is downloaded.
        val random = open { AnswerActivity.start(app, 201, 1) }.get()
        awaitUntil { random.texts().any { it.startsWith("1/10") } }
        assertTrue(random.texts().contains("随机练习"))
        downloadBanks(11)
        val a = open { AnswerActivity.start(app, 101, 0) }.get()
        awaitUntil { a.texts().any { it.startsWith("科学研究需要耐得住寂寞") } }
        // Option 1 (B) on the first question is wrong against key A, so the result is red. Option
        // 0 on the second question is right.
        a.option(0, 1).performClick()
        val result = a.page(0).findViewById<TextView>(R.id.answer_result)
        assertEquals("正确答案：A    你的答案：B", result.text.toString())
        assertEquals(ContextCompat.getColor(a, R.color.selnotia__red), result.currentTextColor)
        a.findViewById<ViewPager>(R.id.question_pager).currentItem = 1
        awaitUntil { runCatching { a.page(1) }.isSuccess }
        a.option(1, 0).performClick()
        assertEquals(ContextCompat.getColor(a, R.color.answer_right), a.page(1).findViewById<TextView>(R.id.answer_result).currentTextColor)
        a.bottom("提交").performClick()
        awaitUntil { dialog()?.isShowing == true }
        // Two answers with one wrong record one wrong question for label 101, set its red-dot flag
        // and report 2 done, 1 right.
        assertEquals(1, QuestionCountApi().getWrongCount(101).count)
        assertTrue(PrefStore.getBoolean("show_main_wrong_red_dot_101", false))
        assertTrue(shadowOf(dialog()).message.startsWith("本次练习2题，答对1题"))
        // The neutral button shares. The chooser wraps the send intent, whose text names type 0 as
        // 顺序练习.
        dialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        awaitUntil { shadowOf(a).peekNextStartedActivity() != null }
        val chooser = shadowOf(a).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("练习类型：顺序练习(行测)\n本次练习2题，答对1题", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun favoriteOfUnansweredQuestionIsKept() {
        val a = open { AnswerActivity.start(app, 101, 1) }.get()
        awaitUntil { a.texts().any { it.startsWith("1/12") } }
        // The question is favourited without being answered. Leaving must still save the favourite
        // and record no wrong answer.
        a.bottom("收藏").performClick()
        assertEquals("已收藏", a.bottom("已收藏").text)
        a.onBackPressed()
        awaitUntil { QuestionCountApi().getFavoriteCount(101).count == 1 }
        assertEquals(0, QuestionCountApi().getWrongCount(101).count)
    }

    @Test
    fun answerUrlOpensCategoryPractice() {
        // answerType=7 with relatedId=11 must resolve to AnswerActivity in 专项练习, at 1/4.
        Navigator.navigate(app, "https://app.nav.example/answer?labelId=101&answerType=7&relatedId=11")
        val intent = shadowOf(app).peekNextStartedActivity()
        assertEquals(AnswerActivity::class.java.name, intent.component!!.className)
        val a = open { }.get()
        awaitUntil { a.texts().any { it.startsWith("1/4") } }
        assertTrue(a.texts().contains("专项练习"))
    }

    @Test
    fun loadErrorShowsRetry() {
        // Only the first exam request fails, so tapping the retry text loads all 12 questions.
        TestServer.server.failNext("/api/open/exercise/exam")
        val a = open { AnswerActivity.start(app, 101, 2) }.get()
        awaitUntil { a.texts().contains("加载失败，点击重试") }
        tap(a.window.decorView, "加载失败，点击重试")
        awaitUntil { a.texts().any { it.startsWith("1/12") } }
    }

    @Test
    fun mockExamResumesAndSubmits() {
        val first = open { AnswerActivity.start(app, 101, 2, 9001) }
        awaitUntil { first.get().texts().any { it.startsWith("1/10") } }
        first.get().option(0, 0).performClick()
        // The answer is saved to ExamDao while the exam runs, which lets the destroyed activity be
        // resumed.
        awaitUntil { ExamDao.findExam(9001, 101)?.answeredCount == 1 }
        first.pause().stop().destroy()
        val a = open { AnswerActivity.start(app, 101, 2, 9001, useCache = true) }.get()
        awaitUntil { a.texts().any { it.startsWith("1/10") } }
        assertTrue(a.option(0, 0).isSelected)
        a.bottom("交卷").performClick()
        // 10 questions with 1 answered leaves 9 unanswered in the confirmation.
        assertEquals("还有9题未作答，确定交卷吗？", shadowOf(dialog()).message)
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        awaitUntil { shadowOf(dialog()).title == "交卷成功" }
        val list = TranscriptApi().listExamTranscript(101, 0, null).itemList
        assertEquals(listOf("2025年国考行测模拟卷（一）"), list.map { it.examName })
    }
}
