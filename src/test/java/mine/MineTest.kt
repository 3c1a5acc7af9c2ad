/*
 * Robolectric tests of MainActivity's tabs, mostly the Mine tab: login and logout, per-label
 * exercise stats, VIP rights, the consignee address, settings and sharing, plus the course and
 * discover tabs. Each test starts logged out. Helpers open MainActivity on a tab for a chosen
 * exam, fetch fragments by type, collect views of a class from a tree and pick the stats fragment
 * of a label. started() pops Robolectric's started-activity queue, so the while loops over it
 * drain older intents before a click whose intent is checked.
 */
package mine

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import api.QuestionPaperApi
import app.BuildConfig
import app.mine.MineFragment
import app.mine.MyExerciseInfoFragment
import cn.callalin.android.account.AccountManager
import cn.callalin.android.account.data.LoginSmsModel
import cn.selnotia.app.android.widget.TitleBar
import cn.solvotra.android.edu.R
import cn.solvotra.android.edu.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import testsupport.TestServer
import testsupport.awaitUntil
import testsupport.openStarted
import testsupport.chooseExam
import testsupport.texts
import testsupport.visibleTexts

@RunWith(RobolectricTestRunner::class)
class MineTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun up() {
        TestServer.server
        AccountManager.getInstance().logout()
    }

    private fun started(): Intent? = shadowOf(app).nextStartedActivity

    /**
     * chooseExam runs before the activity is built, so the tab shows that exam's labels.
     */
    private fun main(tab: Int, exam: Long = 11): FragmentActivity {
        chooseExam(exam)
        return openStarted(Intent(app, MainActivity::class.java).putExtra("tab", tab)) as FragmentActivity
    }

    private inline fun <reified T : Fragment> FragmentActivity.frag(): T =
        supportFragmentManager.fragments.filterIsInstance<T>().first()

    private fun mine() = main(3).frag<MineFragment>()

    /**
     * Pre-order walk: v itself comes first when it is a c, then each child's matches in child
     * order.
     */
    private fun <T : View> all(v: View, c: Class<T>): List<T> =
        (if (c.isInstance(v)) listOf(c.cast(v)!!) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it), c) } } ?: emptyList())

    private fun info(m: MineFragment, label: Long): MyExerciseInfoFragment = m.childFragmentManager.fragments
        .filterIsInstance<MyExerciseInfoFragment>().first { it.label.labelId == label }

    @Test
    fun loginShowsUser() {
        val m = mine()
        awaitUntil { m.binding.tvName.text == "立即登录" }
        // Tapping the user row signs in, and the name switches from the login prompt to the
        // current user's nickname.
        m.binding.flUserInfo.performClick()
        awaitUntil { m.binding.tvName.text == AccountManager.getInstance().currentUser?.nickname }
    }

    @Test
    fun loginAfterMineClosedLeavesItAlone() {
        chooseExam(11)
        val c = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("tab", 3)).setup()
        awaitUntil { c.get().supportFragmentManager.fragments.any { it is MineFragment } }
        c.pause().stop().destroy()
        // There is no assertion; the test passes as long as logging in after the Mine tab's
        // activity is destroyed throws nothing.
        AccountManager.getInstance().login(app, LoginSmsModel("t"))
    }

    @Test
    fun labelTabsAndCounts() {
        chooseExam(11)
        // Two submitted answers for label 101 show as 2 done and 50% on that label's stats page.
        QuestionPaperApi().submitExerciseResult(101, """[{"code":"xc001","answer":"A"},{"code":"xc002","answer":"B"}]""")
        val m = mine()
        awaitUntil { m.binding.viewPager.adapter?.count == 2 }
        val i = info(m, 101)
        awaitUntil { i.view != null && i.binding.tvInfo1.text == "2" }
        assertTrue(visibleTexts(m.binding.tabExerciseType).containsAll(listOf("行测", "申论")))
        assertEquals("50%", i.binding.tvInfo2.text)
        assertTrue(i.viewModel.userExerciseData.value!!.title.endsWith(i.label.name))
        // Continue starts sequential practice, type 0, on label 101.
        i.binding.tvContinue.performClick()
        val a = started()!!
        assertEquals(0, a.getIntExtra("answer_type", -1))
        assertEquals(101L, a.getLongExtra("label_id", 0))
    }

    @Test
    fun vipLabelNeedsRights() {
        val m = main(3, 21).frag<MineFragment>()
        awaitUntil { m.binding.viewPager.adapter?.count == 2 }
        val i = info(m, 21)
        awaitUntil { i.view != null && i.binding.tvContinue.text == "精练题库" }
        // Drains the intents queued while opening, so the null check below sees only what the
        // click queued.
        while (started() != null) Unit
        i.binding.tvContinue.performClick()
        awaitUntil { ShadowToast.getTextOfLatestToast() == "暂未开通该权益" }
        assertNull(started())
    }

    @Test
    fun addressClearsPendingAndShowsErrors() {
        val m = mine()
        awaitUntil { "待补充" in visibleTexts(m.binding.settingConsignee) }
        while (started() != null) Unit
        m.binding.settingConsignee.performClick()
        val c = openStarted()
        fun add() {
            c.findViewById<TitleBar>(R.id.title_bar).rightText.performClick()
            val d = ShadowAlertDialog.getLatestAlertDialog()
            // The dialog's EditTexts are filled in tree order with name, phone and address; zip
            // drops any extra fields.
            all(d.window!!.decorView, EditText::class.java).zip(listOf("张三", "13800000000", "北京路1号")).forEach { (e, t) -> e.setText(t) }
            d.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        // The first add fails and shows the server message. The second succeeds: the list shows
        // the entry and the Mine row loses its pending text.
        TestServer.server.failNext("/api/open/consignee/add")
        add()
        awaitUntil { ShadowToast.getTextOfLatestToast() == "injected failure" }
        add()
        awaitUntil { c.texts().any { it.startsWith("张三 13800000000") } }
        awaitUntil { "待补充" !in visibleTexts(m.binding.settingConsignee) }
    }

    @Test
    fun settingsShowVersionAndLogOut() {
        val m = mine()
        // Logs in first so that settings can log out. Afterwards the page finishes, the account is
        // signed out and the name returns to the login prompt.
        m.binding.flUserInfo.performClick()
        while (started() != null) Unit
        m.binding.settingSetting.performClick()
        val s = openStarted()
        assertTrue(BuildConfig.VERSION_NAME in s.texts())
        all(s.window.decorView, android.widget.TextView::class.java).first { it.text == "退出登录" }.performClick()
        awaitUntil { m.binding.tvName.text == "立即登录" }
        assertTrue(s.isFinishing && !AccountManager.getInstance().isLogin)
    }

    @Test
    fun shareStartsChooser() {
        val m = mine()
        while (started() != null) Unit
        m.requireView().findViewById<View>(R.id.selnotia__share_weixin).performClick()
        val i = started()!!
        // The share button starts a chooser that wraps an ACTION_SEND intent.
        assertEquals(Intent.ACTION_CHOOSER, i.action)
        assertEquals(Intent.ACTION_SEND, i.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
    }

    @Test
    fun courseTabOpensChannel() {
        val a = main(1)
        val v = a.frag<app.course.CourseFragment>().requireView()
        awaitUntil { visibleTexts(v).containsAll(listOf("行测课程", "申论课程", "教资课程")) }
        val l = all(v, ListView::class.java).first()
        // Clicks the first channel through the adapter's row view. The opened page gets its name
        // as the "name" extra and lists that channel's courses.
        l.performItemClick(l.adapter.getView(0, null, l), 0, 0)
        val c = openStarted()
        assertEquals("行测课程", c.intent.getStringExtra("name"))
        awaitUntil { c.texts().any { it.startsWith("行测言语理解精讲") } }
    }

    @Test
    fun discoverShowsCommunity() {
        val v = main(2).frag<app.discover.DiscoverFragment>().requireView()
        assertTrue(visibleTexts(v).containsAll(listOf("社区", "暂无社区动态")))
    }
}
