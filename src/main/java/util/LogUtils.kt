package util

import android.util.Log
import cn.callalin.android.core.config.CallalinConfig

object LogUtils {

    /** Debug log, written in debug builds only. */
    @JvmStatic
    fun log(tag: String, msg: String) {
        if (CallalinConfig.isDebug()) Log.d(tag, msg)
    }
}
