package interceptor

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import app.PrepareExamLabels
import ui.text.PrefStore

/**
 * Run by the base activity right after super.onCreate. Until the exam choice is set up
 * ("show_prepare_exam", default true) it opens the first-setup page instead of the activity.
 */
class ActivityInterceptor(private val activity: Activity, owner: LifecycleOwner) {

    fun intercept(): Boolean {
        if (!PrefStore.getBoolean("show_prepare_exam", true)) {
            return false
        }
        PrepareExamLabels.openPrepareExamPage(true)
        activity.finish()
        return true
    }
}
