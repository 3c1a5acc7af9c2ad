package utils

import android.util.DisplayMetrics
import android.view.WindowManager
import cn.callalin.android.core.config.CallalinConfig

object ScreenUtils {

    /** The window width in px. */
    @JvmStatic
    fun getScreenWidth(wm: WindowManager): Int {
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        wm.defaultDisplay.getMetrics(metrics)
        return metrics.widthPixels
    }

    /** The status bar height in px, 0 when the system gives none. */
    @JvmStatic
    fun getStatusBarHeight(): Int {
        val res = CallalinConfig.getContext().resources
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }
}
