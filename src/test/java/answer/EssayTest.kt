/*
 * Robolectric tests of essay content inside AnswerActivity. They cover a material underline that
 * must survive recreation, AI correction with its remaining count and marked words, and an inline
 * image that opens and closes the image browser. They reuse open, page, bottom and downloadBanks
 * from AnswerActivityTest in the same package and run against TestServer.
 */
package answer

import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.widget.TipsSpan
import cn.selnotia.app.android.R
import cn.selnotia.app.android.answer.AnswerActivity
import cn.selnotia.app.android.widget.ColoredUnderlineSpan
import html.HtmlSpanConfig
import html.HtmlSpanner
import html.HtmlTextViewWrapper
import imagebrowser.ImageBrowserFragment
import material.ShenLunMaterialFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.TestServer
import testsupport.awaitUntil
import testsupport.texts

@RunWith(RobolectricTestRunner::class)
class EssayTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun server() {
        TestServer.server
    }

    @Test
    fun materialUnderlineSurvivesRedraw() {
        downloadBanks(11)
        val c = open { AnswerActivity.start(app, 102, 2, 9201) }
        awaitUntil { c.get().texts().any { it.contains("资料1：某市60岁以上老人") } }
        // Re-queried on every call because recreate() replaces the activity and its fragments; a
        // held reference would point at the old TextView.
        fun content() = c.get().supportFragmentManager.fragments.filterIsInstance<ShenLunMaterialFragment>()
            .first { it.fragmentId == 5001L }.selectableTextHelper.textView
        content().performLongClick()
        // The long press opens the selection popup, and tv_mark in it turns the selection into one
        // UnderlineSpan, recorded as start and end offsets.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.tv_mark).performClick()
        fun marks() = (content().text as Spanned).let { t -> t.getSpans(0, t.length, UnderlineSpan::class.java).map { t.getSpanStart(it) to t.getSpanEnd(it) } }
        val marked = marks()
        assertEquals(1, marked.size)
        // Equal offsets after recreation show that the mark is restored with the material rather
        // than lost with the old view.
        c.recreate()
        awaitUntil { c.get().texts().any { it.contains("资料1：某市60岁以上老人") } }
        assertEquals(marked, marks())
    }

    @Test
    fun correctionShowsKeyAndScoringWords() {
        val a = open { AnswerActivity.start(app, 102, 0) }.get()
        awaitUntil { a.texts().any { it.startsWith("1/3") } }
        val p = a.page(0)
        p.findViewById<EditText>(R.id.answer_input).setText("社区养老服务供给不足，资金来源单一")
        p.findViewById<View>(R.id.answer_confirm).performClick()
        a.bottom("提交").performClick()
        val button = p.findViewById<TextView>(R.id.correction_button)
        // Confirm and submit must come first; only then does the correction button appear, with 3
        // uses left.
        awaitUntil { button.isShown && button.text == "智能批改（剩余3次）" }
        // The first correction request fails and its message shows as a toast. The retry succeeds
        // and the count drops from 3 to 2, so the failed attempt used none of the allowance.
        TestServer.server.failNext("/api/open/correction/submit")
        button.performClick()
        awaitUntil { ShadowToast.getTextOfLatestToast() == "injected failure" }
        button.performClick()
        val tv = p.findViewById<TextView>(R.id.correction_content)
        awaitUntil { button.text == "智能批改（剩余2次）" && tv.text.startsWith("社区") }
        // The server returns the text with some characters doubled. 社区 and 养老 get
        // ForegroundColorSpan, the doubled stretches get ColoredUnderlineSpan, and two TipsSpans
        // are added.
        val t = tv.text as Spanned
        assertEquals("社区养老服务供给不足足，资金金来源单一", t.toString())
        assertEquals(listOf("社区", "养老"), t.getSpans(0, t.length, ForegroundColorSpan::class.java).map { t.subSequence(t.getSpanStart(it), t.getSpanEnd(it)).toString() })
        assertEquals(listOf("供给不足足", "资金金"), t.getSpans(0, t.length, ColoredUnderlineSpan::class.java).map { t.subSequence(t.getSpanStart(it), t.getSpanEnd(it)).toString() })
        assertEquals(2, t.getSpans(0, t.length, TipsSpan::class.java).size)
    }

    @Test
    fun imageTapOpensAndClosesBrowser() {
        val a = open { AnswerActivity.start(app, 101, 1) }.get()
        awaitUntil { a.texts().any { it.startsWith("1/12") } }
        val tv = a.page(0).findViewById<TextView>(R.id.question_content)
        // HtmlSpanner is called directly to get text with a single ClickableSpan for the img tag.
        // Clicking it with the question TextView attaches the browser fragment tagged
        // image_browser.
        val html = HtmlSpanner.toSpanned("图<img src=\"file:///none.png\"/>", HtmlTextViewWrapper(tv),
            HtmlSpanConfig(HtmlSpanConfig.Options(a)), 400, 40, false)
        html.getSpans(0, html.length, ClickableSpan::class.java).single().onClick(tv)
        awaitUntil { a.supportFragmentManager.findFragmentByTag("image_browser")?.view != null }
        val container = a.findViewById<View>(R.id.image_container)
        // image_container is visible while the browser is attached and goes GONE once a tap on its
        // page removes the browser.
        assertEquals(View.VISIBLE, container.visibility)
        val browser = a.supportFragmentManager.findFragmentByTag("image_browser") as ImageBrowserFragment
        val pager = browser.requireView().findViewById<ViewPager>(R.id.view_pager)
        awaitUntil { pager.childCount > 0 }
        pager.getChildAt(0).performClick()
        awaitUntil { a.supportFragmentManager.findFragmentByTag("image_browser") == null }
        assertEquals(View.GONE, container.visibility)
        assertNull(a.supportFragmentManager.findFragmentByTag("image_browser"))
    }
}
