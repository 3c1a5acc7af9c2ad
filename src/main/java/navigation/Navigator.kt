package navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import cn.callalin.android.core.config.CallalinConfig
import ui.text.ScoreFormatter

/**
 * Opens a URL: in-app routes registered by path prefix (any host), else http(s) and file URLs in
 * [WebViewActivity].
 */
object Navigator {

    private val routes = LinkedHashMap<String, (Context, Uri) -> Unit>()

    /** [pathPrefix] may be a path or a whole URL, whose path is taken. */
    @JvmStatic
    fun register(pathPrefix: String, handler: (Context, Uri) -> Unit) {
        routes[Uri.parse(pathPrefix).path ?: pathPrefix] = handler
    }

    @JvmStatic
    fun navigate(url: String?) = navigate(CallalinConfig.getContext(), url)

    @JvmStatic
    fun navigate(context: Context, url: String?) {
        if (url.isNullOrBlank()) return
        val uri = Uri.parse(url)
        val path = uri.path ?: ""
        val route = routes.entries.firstOrNull { path.startsWith(it.key) }
        when {
            route != null -> route.value(context, uri)
            uri.scheme in listOf("http", "https", "file") ->
                ScoreFormatter.startActivity(context, Intent(context, WebViewActivity::class.java).putExtra(WebViewActivity.EXTRA_URL, url))
            else -> Log.w("Navigator", "no route for $url")
        }
    }
}
