// Stands in for AgentWeb (com.just.agentweb, io.github.justson:agentweb-core), which no registry serves here:
// only what the app calls, over android.webkit.WebView.
package com.just.agentweb

import android.annotation.SuppressLint
import android.webkit.WebView

/** Hands Java objects to the page in [webView]. */
class JsInterfaceHolder(private val webView: WebView) {
    /** The page reaches [obj]'s @JavascriptInterface methods as window.[name]. */
    @SuppressLint("JavascriptInterface")
    fun addJavaObject(name: String, obj: Any): JsInterfaceHolder = apply { webView.addJavascriptInterface(obj, name) }
}
