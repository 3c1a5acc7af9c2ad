package tab

import android.content.Context

/** Start-up module: initialised early in MyApp.onInit(), loaded once the core config is ready. */
object StartupModule {
    fun init(context: Context, extra: Any?) {}

    fun load(context: Context) {}
}
