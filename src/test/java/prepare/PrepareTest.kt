/*
 * Robolectric tests of the exam-preparation setup flow, from the direction screen through the
 * subject screen to the submitted choice. Each test opens a screen, then next() takes the intent
 * the app recorded, builds that activity from it and waits for its list to load, so started
 * screens are checked one at a time in order. Outcomes are read from the shared preference store
 * and the saved labels, and single request failures are forced with failNext.
 */
package prepare

import android.app.Activity
import android.view.View
import app.PrepareExamLabels
import cn.solvotra.android.edu.main.MainActivity
import cn.solvotra.android.jiaoshizigezheng.R
import cn.solvotra.android.jiaoshizigezheng.main.examprepare.TeacherSelectDirectionActivity
import cn.solvotra.android.jiaoshizigezheng.main.examprepare.TeacherSelectSubjectActivity
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.*
import ui.text.PrefStore
import cn.solvotra.android.jiaoshizigezheng.main.activity.TeacherSelectDirectionActivity as OldDirection
import cn.solvotra.android.jiaoshizigezheng.main.activity.TeacherSelectSubjectActivity as OldSubject

@RunWith(RobolectricTestRunner::class)
class PrepareTest {
    /**
     * This is Robolectric's record of started screens. Each nextStartedActivity read removes one
     * intent, so a later assertNull checks that nothing else was started.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    @Before
    fun server() {
        // Reading the property starts the server once and sets api.host, which must happen before
        // any screen makes a request.
        TestServer.server
    }

    /**
     * Building from the recorded intent keeps its extras. setup runs create through resume, and
     * the wait is needed because lists load in the background.
     */
    private fun <T : Activity> next(cls: Class<T>, shown: String): T {
        val i = app.nextStartedActivity
        assertEquals(cls.name, i.component!!.className)
        val a = Robolectric.buildActivity(cls, i).setup().get()
        awaitUntil { shown in a.texts() }
        return a
    }

    private fun direction(first: Boolean, shown: String = "公务员"): TeacherSelectDirectionActivity {
        PrepareExamLabels.openPrepareExamPage(first)
        return next(TeacherSelectDirectionActivity::class.java, shown)
    }

    private val Activity.root: View get() = window.decorView

    private fun labelIds() = PrepareExamLabels.loadPrepareExamLabels().map { it.labelId }

    private fun assertMainOpened() =
        assertEquals(MainActivity::class.java.name, app.nextStartedActivity.component!!.className)

    @Test
    fun directionList() {
        val a = direction(true)
        val t = a.texts()
        assertTrue(t.containsAll(listOf("完善备考信息", "公务员", "教师资格", "事业单位")))
        // Exactly one entry is marked "暂未开放", and tapping "事业单位" starts no screen.
        assertEquals(1, t.count { it == "暂未开放" })
        assertTrue(textView(a.root, "公务员").isSelected)
        tap(a.root, "事业单位")
        assertNull(app.nextStartedActivity)
    }

    @Test
    fun loadErrorRetries() {
        // Only the label request fails, so the first load shows the retry text and the tap loads
        // the list again.
        TestServer.server.failNext("/api/open/label/labels")
        val a = direction(true, "加载失败，点击重试")
        tap(a.root, "加载失败，点击重试")
        awaitUntil { "公务员" in a.texts() }
    }

    @Test
    fun firstSetupSubmit() {
        val dir = direction(true)
        tap(dir.root, "教师资格")
        val s = next(TeacherSelectSubjectActivity::class.java, "中学")
        // Subjects stay hidden until a level is chosen. Choosing "小学" then submits at once, closes
        // both setup screens, clears the first-run flag and saves the path 21, 201.
        assertFalse("语文" in s.texts())
        tap(s.root, "中学")
        awaitUntil { s.texts().containsAll(listOf("语文", "数学")) }
        tap(s.root, "小学")
        awaitUntil { s.isFinishing }
        assertMainOpened()
        assertTrue(dir.isFinishing)
        assertFalse(PrefStore.getBoolean("show_prepare_exam", true))
        assertEquals(listOf(21L, 201L), labelIds())
    }

    @Test
    fun failedSubmitStays() {
        tap(direction(true).root, "公务员")
        val s = next(TeacherSelectSubjectActivity::class.java, "国考")
        TestServer.server.failNext("/api/open/user/set-settings")
        tap(s.root, "国考")
        // Submitting shows a progress dialog. After the forced failure the dialog is gone, the
        // screen stays, nothing starts and the flag keeps its default, so a second tap submits
        // again and succeeds.
        val d = ShadowDialog.getLatestDialog()
        assertTrue("正在提交" in visibleTexts(d.window!!.decorView))
        awaitUntil { ShadowToast.getTextOfLatestToast() == "提交失败" }
        assertFalse(d.isShowing || s.isFinishing)
        assertNull(app.nextStartedActivity)
        assertTrue(PrefStore.getBoolean("show_prepare_exam", true))
        tap(s.root, "国考")
        awaitUntil { s.isFinishing }
        assertMainOpened()
    }

    @Test
    fun adjustPreselectsSavedPath() {
        // Leaf 221 gives a saved path to preselect. With first set to false, the screen shows the
        // adjust title and a back button.
        chooseExam(221)
        val dir = direction(false)
        assertTrue("调整备考信息" in dir.texts())
        assertEquals(View.VISIBLE, dir.requireViewById<View>(R.id.iv_back).visibility)
        assertTrue(textView(dir.root, "教师资格").isSelected)
        assertFalse(textView(dir.root, "公务员").isSelected)
        tap(dir.root, "教师资格")
        val s = next(TeacherSelectSubjectActivity::class.java, "语文")
        assertTrue(textView(s.root, "中学").isSelected && textView(s.root, "语文").isSelected)
        tap(s.root, "数学")
        // In adjust mode, choosing "数学" only closes the subject screen, without opening the main
        // screen, and the saved labels become 203.
        awaitUntil { s.isFinishing }
        assertNull(app.nextStartedActivity)
        assertEquals(listOf(203L), labelIds())
    }

    @Test
    fun otherVersionScreens() {
        // The older screen classes, imported under aliases, follow the same flow: "国考" saves
        // labels 101 and 102 and opens the main screen.
        OldDirection.start(RuntimeEnvironment.getApplication(), true)
        val dir = next(OldDirection::class.java, "公务员")
        assertTrue("完善备考信息" in dir.texts())
        tap(dir.root, "公务员")
        val s = next(OldSubject::class.java, "国考")
        tap(s.root, "国考")
        awaitUntil { s.isFinishing }
        assertMainOpened()
        assertEquals(listOf(101L, 102L), labelIds())
    }
}
