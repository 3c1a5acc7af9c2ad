package base

import android.content.Context

/** Reading-screen settings. */
object ScreenHelper {
    /** The user's font step in sp, added to the base size; no setting exists, so 0. */
    @JvmStatic
    fun getScaledFontSize(context: Context): Int = 0
}
