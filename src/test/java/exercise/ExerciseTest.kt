/*
 * Robolectric tests of the exercise entry pages (special, strengthen, and wrong and favourite),
 * with exam 11 chosen by default. Each test starts a page, taps an entry and reads the
 * AnswerActivity intent it queued, checking answer_type, label_id, related_id or the codes list.
 * One test makes the categories request fail once to reach the retry text, and the VIP test
 * switches PrerogativeChecker's test grant.
 */
package exercise

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import api.QuestionPaperApi
import cn.selnotia.app.android.answer.AnswerActivity
import cn.selnotia.app.android.exercise.QuestionWrongAndFavoriteActivity
import cn.selnotia.app.android.exercise.SpecialExerciseActivity
import cn.selnotia.app.android.exercise.StrengthenExerciseActivity
import cn.solvotra.android.edu.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import prerogative.PrerogativeChecker
import testsupport.TestServer
import testsupport.awaitUntil
import testsupport.openStarted
import testsupport.chooseExam
import testsupport.settle
import testsupport.tap
import testsupport.texts
import testsupport.visibleTexts

@RunWith(RobolectricTestRunner::class)
class ExerciseTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestServer.server
        chooseExam(11)
    }

    /**
     * Calls the page's static start with the app context and label, then opens the activity it
     * queued through openStarted.
     */
    private fun open(start: (android.content.Context, Long) -> Unit, labelId: Long = 101): Activity {
        start(app, labelId)
        return openStarted()
    }

    /**
     * Polls Robolectric's started-activity queue and keeps the first intent popped. That intent
     * must target AnswerActivity with the given label_id, which defaults to 101.
     */
    private fun answer(labelId: Long = 101): Intent {
        var i: Intent? = null
        awaitUntil { shadowOf(app).nextStartedActivity?.also { i = it } != null }
        assertEquals(AnswerActivity::class.java.name, i!!.component!!.className)
        assertEquals(labelId, i!!.getLongExtra("label_id", 0))
        return i!!
    }

    @Test
    fun special() {
        val a = open(SpecialExerciseActivity::start)
        val header = a.findViewById<LinearLayout>(R.id.ll_header)
        awaitUntil { "逻辑填空" in a.texts().joinToString() }
        // The header holds exactly the special_practice_item_names entries, and the first category
        // row reads 0 done of 4.
        assertEquals(app.resources.getStringArray(R.array.special_practice_item_names).toList(), visibleTexts(header))
        assertEquals("言语理解与表达  0/4", a.texts().first { it.contains("言语") })
        header.getChildAt(1).performClick()
        // Header item 1 and content row 0 both start type 7 practice, with related_id 1 and 11
        // respectively.
        answer().let { assertEquals(7, it.getIntExtra("answer_type", 0)); assertEquals(1L, it.getLongExtra("related_id", 0)) }
        a.findViewById<LinearLayout>(R.id.ll_content).getChildAt(0).performClick()
        answer().let { assertEquals(7, it.getIntExtra("answer_type", 0)); assertEquals(11L, it.getLongExtra("related_id", 0)) }
    }

    @Test
    fun specialFailsThenRetries() {
        TestServer.server.failNext("/api/open/exercise/categories")
        val a = open(SpecialExerciseActivity::start)
        awaitUntil { "加载失败，点击重试" in a.texts() }
        tap(a.window.decorView, "加载失败，点击重试")
        awaitUntil { "言语理解与表达  0/4" in a.texts() }
        // After the retry the header is built with its 5 children.
        assertEquals(5, a.findViewById<LinearLayout>(R.id.ll_header).childCount)
    }

    @Test
    fun strengthen() {
        val a = open(StrengthenExerciseActivity::start)
        val group = a.findViewById<RadioGroup>(R.id.rg_count)
        // 15 is preselected and the VIP checkbox is hidden for exam 11, yet the type 4 intent
        // carries 12 codes.
        assertEquals("15题", group.findViewById<RadioButton>(group.checkedRadioButtonId).text)
        assertEquals(View.GONE, a.findViewById<View>(R.id.cb_vip).visibility)
        a.findViewById<TextView>(R.id.tv_start).performClick()
        val i = answer()
        assertEquals(4, i.getIntExtra("answer_type", 0))
        assertEquals(12, i.getStringArrayListExtra("codes")!!.size)
    }

    @Test
    fun strengthenVipNeedsRights() {
        chooseExam(21)
        val a = open(StrengthenExerciseActivity::start, 21)
        a.findViewById<View>(R.id.cb_vip).performClick()
        a.findViewById<View>(R.id.tv_start).performClick()
        // Without rights the start shows the no-rights toast and queues nothing. settle gives the
        // check time to finish before the queue is read.
        settle(500)
        assertEquals("暂未开通该权益", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)
        // The grant is reset in finally so it cannot leak into later tests. With it set, the VIP
        // run starts with 10 codes for label 21.
        PrerogativeChecker.setGrantedForTest(true)
        try {
            a.findViewById<View>(R.id.tv_start).performClick()
            assertEquals(10, answer(21).getStringArrayListExtra("codes")!!.size)
        } finally {
            PrerogativeChecker.setGrantedForTest(false)
        }
    }

    @Test
    fun wrongTab() {
        // xc001 answered wrong and xc005 answered right but favourited give one wrong question and
        // one favourite, each in a different category.
        QuestionPaperApi().submitExerciseResult(101, """[{"code":"xc001","answer":"B","right":false},{"code":"xc005","answer":"B","right":true,"favorite":true}]""")
        val a = open(QuestionWrongAndFavoriteActivity::start)
        awaitUntil { a.texts().containsAll(listOf("错题(1)", "收藏(1)", "言语理解与表达  1")) }
        val content = a.findViewById<LinearLayout>(R.id.ll_content)
        content.getChildAt(2).performClick()
        // Row 2 opens wrong-question practice (type 5) with only xc001. On the favourite tab the
        // same row opens type 6 with xc005.
        answer().let { assertEquals(5, it.getIntExtra("answer_type", 0)); assertEquals(listOf("xc001"), it.getStringArrayListExtra("codes")) }
        tap(a.window.decorView, "收藏(1)")
        awaitUntil { "数量关系  1" in a.texts() }
        content.getChildAt(2).performClick()
        answer().let { assertEquals(6, it.getIntExtra("answer_type", 0)); assertEquals(listOf("xc005"), it.getStringArrayListExtra("codes")) }
    }

    @Test
    fun wrongTabEmpty() {
        val a = open(QuestionWrongAndFavoriteActivity::start)
        // With nothing submitted, the wrong tab shows a count of 0 and the empty text.
        awaitUntil { a.texts().containsAll(listOf("暂无数据", "错题(0)")) }
    }
}
