package api

import cn.callalin.android.core.config.CallalinConfig
import cn.solvotra.android.edu.R

/** Title-bar texts of the main tabs. */
object TabTitle {
    /** The practice tab's title: the app name, as shown when the main screen opens. */
    @JvmStatic
    fun home(): CharSequence = CallalinConfig.getContext().getString(R.string.app_name)
}
