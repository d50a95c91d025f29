// Stands in for AgentWeb (com.just.agentweb, io.github.justson:agentweb-core), which no registry serves here:
// only what the app calls, over android.webkit.WebView.
package com.just.agentweb

import android.webkit.WebView
import org.json.JSONObject

/** Calls JS functions of the page in [webView]. */
class JsAccessEntrace(private val webView: WebView) {
    /** Calls the page's function [method] with [params], each passed as a JS string. */
    fun quickCallJs(method: String, vararg params: String) {
        webView.evaluateJavascript("$method(${params.joinToString(",") { JSONObject.quote(it) }})", null)
    }
}
