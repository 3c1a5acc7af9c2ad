package ui.text

import android.util.Log
import statistics.PageNameProvider

/** Records usage events as "<page>-<event>" log lines. */
object EventStatistics {

    @JvmStatic
    fun onEvent(event: String) {
        Log.d("EventStatistics", event)
    }

    /** [page] is a [PageNameProvider] (its stat name prefixes the event) or any other page object. */
    @JvmStatic
    fun onEvent(page: Any, event: String) {
        val name = if (page is PageNameProvider) page.getStatName() else page.javaClass.simpleName
        onEvent("$name-$event")
    }
}
