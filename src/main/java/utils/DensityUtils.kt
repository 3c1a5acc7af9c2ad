package utils

import cn.callalin.android.core.config.CallalinConfig

/** dp to px with the app's display metrics. */
object DensityUtils {

    @JvmStatic
    fun dp2px(dp: Float): Int = (dp * CallalinConfig.getContext().resources.displayMetrics.density + 0.5f).toInt()
}
