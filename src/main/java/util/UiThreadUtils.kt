package util

import android.os.Handler
import android.os.Looper

/** Runs code on the main thread. */
object UiThreadUtils {

    private val handler = Handler(Looper.getMainLooper())

    /** Runs [r] at once when called on the main thread, else posts it there. */
    @JvmStatic
    fun post(r: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run() else handler.post(r)
    }

    @JvmStatic
    fun postDelayed(r: Runnable, delayMs: Long) {
        handler.postDelayed(r, delayMs)
    }
}
