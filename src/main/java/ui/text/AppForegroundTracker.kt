/*
 * Keeps a public enabled flag and, once register is called, counts activities from
 * onActivityCreated to onActivityDestroyed; when that count falls back to 0 the flag is set to
 * true again. Each register call adds its own counter, which sees only activities created after
 * it.
 */
package ui.text

import android.app.Activity
import android.app.Application
import android.os.Bundle
import lifecycle.ActivityLifecycleCallbacksAdapter

object AppForegroundTracker {

    var enabled = true

    private fun onAllActivitiesDestroyed() {
        enabled = true
    }

    fun register(app: Application) {
        app.registerActivityLifecycleCallbacks(ActivityCounter())
    }

    private class ActivityCounter : ActivityLifecycleCallbacksAdapter() {
        private var activityCount = 0

        override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
            activityCount++
        }

        override fun onActivityDestroyed(activity: Activity?) {
            if (--activityCount == 0) {
                AppForegroundTracker.onAllActivitiesDestroyed()
            }
        }
    }
}
