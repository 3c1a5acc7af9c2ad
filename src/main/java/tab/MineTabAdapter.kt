package tab

import android.content.Context

/** Start-up module: initialised early in MyApp.c(), loaded once the core config is ready. */
object MineTabAdapter {
    fun init(context: Context, extra: Any?) {}

    fun load(context: Context) {}
}
