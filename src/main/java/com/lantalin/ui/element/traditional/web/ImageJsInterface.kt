package com.lantalin.ui.element.traditional.web

import android.webkit.JavascriptInterface
import image.ImageVM

/** The object a web page reaches as imageFun: it passes the images it shows, and is told of each through [ImageVM]. */
class ImageJsInterface(private val imageVM: ImageVM, selectImageBlock: () -> Unit) {

    @JavascriptInterface
    fun showImage(key: String, url: String, callbackName: String) = imageVM.show(key, url, callbackName)
}
