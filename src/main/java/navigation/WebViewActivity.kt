/*
 * Hosts a full-screen WebView with JavaScript enabled that loads the URL from the EXTRA_URL extra,
 * or a blank page when the extra is missing.
 */
package navigation

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

/** Shows a web or asset page; links open in the same view. */
class WebViewActivity : Activity() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        // Without a WebViewClient, link taps would be handed to another app.
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        webView.loadUrl(intent.getStringExtra(EXTRA_URL) ?: "about:blank")
    }

    companion object {
        const val EXTRA_URL = "url"
    }
}
