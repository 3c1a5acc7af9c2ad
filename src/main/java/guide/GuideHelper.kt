package guide

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import cn.selnotia.app.android.R
import guideview.GuideRect
import guideview.GuideView

/** One-time guides; a shown guide is remembered in SharedPreferences. */
object GuideHelper {

    private const val PREFS = "selnotia_guide"

    @JvmStatic
    fun isShown(context: Context, key: String): Boolean =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(key, false)

    @JvmStatic
    fun setShown(context: Context, key: String) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(key, true).apply()
    }
}

/**
 * Shows the 划线 guide over the activity's decor view. show() queues the overlay and marks the
 * guide as shown; the overlay goes on a tap. hide() only releases the handler, so the queued
 * guide still appears.
 */
class GuideHandler(activity: Activity) {

    private var activity: Activity? = activity

    fun show(rect: GuideRect) {
        val host = activity ?: return
        if (GuideHelper.isShown(host, "underline")) return
        GuideHelper.setShown(host, "underline")
        val decor = host.window.decorView as ViewGroup
        decor.post {
            decor.addView(GuideView(host, rect, host.getString(R.string.answer_guide_underline)))
        }
    }

    fun hide() {
        activity = null
    }
}
