package startup

import android.app.Application
import ui.text.AppForegroundTracker

/** App-wide lifecycle hook; registering it starts the foreground tracker. */
class AppLifecycleCallback(private val app: Application) {
    fun onRegistered() {
        AppForegroundTracker.register(app)
    }
}
