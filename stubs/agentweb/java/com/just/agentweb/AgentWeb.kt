// Stands in for AgentWeb (com.just.agentweb, io.github.justson:agentweb-core), which no registry serves here:
// only what the app calls, over android.webkit.WebView.
package com.just.agentweb

import android.webkit.WebView
import android.webkit.WebViewClient

/** A web view with its JS entry points: [jsAccessEntrace] calls the page's JS, [jsInterfaceHolder] hands it Java objects. */
class AgentWeb(val webView: WebView) {
    val jsAccessEntrace: JsAccessEntrace = JsAccessEntrace(webView)
    val jsInterfaceHolder: JsInterfaceHolder = JsInterfaceHolder(webView)

    init {
        // AgentWeb's defaults: JavaScript on, and links followed inside the page rather than handed to a browser.
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
    }
}
