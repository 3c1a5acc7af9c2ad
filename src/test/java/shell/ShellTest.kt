/*
 * Robolectric tests of the app shell around the main screen: the first-run redirect to setup,
 * bottom tabs and their effect on the title bar, the "tab" extra on fresh and running activities,
 * WeChat mini-program responses and points login. Tests that need the main screen itself first
 * save an exam choice with chooseExam, so it does not forward to setup. Started screens are read
 * from the shadow application's queue.
 */
package shell

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.points.PointsLoginHelper
import cn.selnotia.app.android.model.entity.study.ConsigneeEntity
import cn.selnotia.app.android.utils.eventbus.LiveBus
import question.model.ConsigneeChangedEvent
import ty.ConsigneeRepository
import cn.callalin.android.account.AccountManager
import cn.solvotra.android.edu.R
import cn.solvotra.android.edu.main.MainActivity
import cn.solvotra.android.edu.wxapi.WXEntryActivity
import cn.solvotra.android.jiaoshizigezheng.main.examprepare.TeacherSelectDirectionActivity
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import navigation.WebViewActivity
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.*

@RunWith(RobolectricTestRunner::class)
class ShellTest {
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    @Before
    fun server() {
        // The server is started before any screen, so api.host is set.
        TestServer.server
    }

    @Test
    fun firstRunOpensSetup() {
        // With no saved exam choice, the main screen starts the direction screen and finishes
        // itself.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val next = app.nextStartedActivity
        assertEquals(TeacherSelectDirectionActivity::class.java.name, next.component!!.className)
        assertTrue(main.isFinishing)
        val a = Robolectric.buildActivity(TeacherSelectDirectionActivity::class.java, next).setup().get()
        assertTrue("完善备考信息" in a.texts())
        assertEquals(View.GONE, a.requireViewById<View>(R.id.iv_back).visibility)
    }

    @Test
    fun tabs() {
        chooseExam(11)
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val main = a.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        // The title bar and the tab bar are found by position, as children 0 and 2 of the main
        // layout, so reordering the layout breaks this test.
        val (bar, tab) = main.getChildAt(0) to main.getChildAt(2)
        assertEquals(listOf("练习", "课程", "发现", "我的"), visibleTexts(tab))
        // The badge is the second child of the "我的" label's grandparent. It stays visible until a
        // consignee is stored and a ConsigneeChangedEvent is posted.
        val dot = { (textView(tab, "我的").parent.parent as ViewGroup).getChildAt(1).visibility }
        awaitUntil { dot() == View.VISIBLE }
        ConsigneeRepository().addConsignee(ConsigneeEntity().apply { name = "王"; phone = "13800000000"; address = "某路1号" })
        LiveBus.post(ConsigneeChangedEvent())
        awaitUntil { dot() == View.GONE }
        // The "我的" tab hides the title bar, and "练习" shows it again.
        tap(tab, "我的")
        awaitUntil { bar.visibility == View.GONE }
        tap(tab, "练习")
        awaitUntil { bar.visibility == View.VISIBLE }
    }

    @Test
    fun tabExtraOpensMine() {
        chooseExam(11)
        // Extra 3 selects the fourth tab, "我的" in the list above, so a fresh activity starts with
        // the title bar hidden.
        val mine = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("tab", 3)
        val a = Robolectric.buildActivity(MainActivity::class.java, mine).setup().get()
        assertEquals(View.GONE, a.requireViewById<View>(R.id.title_bar).visibility)
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        val bar = c.get().requireViewById<View>(R.id.title_bar)
        assertEquals(View.VISIBLE, bar.visibility)
        // newIntent delivers the same extra to an already-resumed activity, which must also switch
        // tabs.
        c.newIntent(mine)
        awaitUntil { bar.visibility == View.GONE }
    }

    @Test
    fun wechatOpensHttpMessageOnly() {
        val a = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        // A file URL starts nothing, while an https URL opens WebViewActivity carrying it in
        // EXTRA_URL.
        a.onResp(WXLaunchMiniProgram.Resp().apply { extMsg = "file:///sdcard/a.html" })
        assertNull(app.nextStartedActivity)
        a.onResp(WXLaunchMiniProgram.Resp().apply { extMsg = "https://m.example/p" })
        val next = app.nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, next.component!!.className)
        assertEquals("https://m.example/p", next.getStringExtra(WebViewActivity.EXTRA_URL))
    }

    @Test
    fun pointsLogin() {
        val am = AccountManager.getInstance()
        assertFalse(am.isLogin)
        // The first call logs a user in, and the second keeps that same user object instead of
        // replacing it.
        PointsLoginHelper.instance.loginForPoints()
        val user = am.currentUser
        assertNotNull(user)
        PointsLoginHelper.instance.loginForPoints()
        assertSame(user, am.currentUser)
    }
}
