/*
 * Loads an HTML fragment into a WebView after WebviewContantUtils wraps it in a full page.
 */
package app.talnetec.com.talnetec.utils

import android.webkit.WebView

/**
 * Shows an html fragment (a product's or merchant's description) fitted to the screen.
 */
fun WebView.loadWebContent(content: String?) {
    // With no base URL, the wrapped page is handed over as UTF-8 HTML.
    loadDataWithBaseURL(null, WebviewContantUtils.getFormatWebString(content), "text/html", "utf-8", null)
}

@JvmName("loadWebContentOf")
fun loadWebContent(webView: WebView, content: String?) = webView.loadWebContent(content)
