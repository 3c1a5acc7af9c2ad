package testsupport

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import api.SettingsApi
import com.alibaba.fastjson.JSON
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ApiServer
import java.time.Duration
import ui.text.PrefStore

/** The server stand-in, started once per test class loader; each use points `api.host` at it. */
object TestServer {
    private val started: ApiServer by lazy { ApiServer.start() }
    val server: ApiServer
        get() = started.also { System.setProperty("api.host", it.baseUrl()) }
}

/** Runs the main looper (its clock moving on 20 ms a turn) until background work makes [cond] hold (10 s at most). */
fun awaitUntil(timeoutMs: Long = 10_000, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (cond()) return
        check(System.currentTimeMillis() < end) { "condition not met in time" }
        Thread.sleep(20)
    }
}

/** Lets background loads finish: runs the main looper for [ms], its clock moving with real time. */
fun settle(ms: Long = 1_000) {
    val end = System.currentTimeMillis() + ms
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }
}

/** Saves an exam choice on the server for this client and stores it as the setup screens do. */
fun chooseExam(leafLabelId: Long) {
    val config = SettingsApi().setSettings("", leafLabelId.toString())
    PrefStore.putString("prepare_exam_label_list", JSON.toJSONString(config.labels))
    PrefStore.putBoolean("show_prepare_exam", false)
}

/** Every shown text of a view tree, in drawing order. */
fun visibleTexts(view: View): List<String> {
    if (view.visibility != View.VISIBLE) return emptyList()
    val own = if (view is TextView && view.text.isNotBlank()) listOf(view.text.toString()) else emptyList()
    if (view !is ViewGroup) return own
    return own + (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
}

fun Activity.texts(): List<String> = visibleTexts(window.decorView)

/** Builds and shows the activity [i] names (by default the one the app started last). */
@Suppress("UNCHECKED_CAST")
fun openStarted(i: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity): Activity =
    Robolectric.buildActivity(Class.forName(i.component!!.className) as Class<Activity>, i).setup().get()

/** The shown TextView under [root] whose text is [text]. */
fun textView(root: View, text: String): TextView {
    fun find(v: View): TextView? = when {
        v.visibility != View.VISIBLE -> null
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }
    return find(root) ?: error("\"$text\" not shown")
}

/** Clicks the nearest clickable view holding the shown text [text]. */
fun tap(root: View, text: String) {
    var v: View? = textView(root, text)
    while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
    v!!.performClick()
}
