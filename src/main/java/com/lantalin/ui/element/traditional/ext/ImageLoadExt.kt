package com.lantalin.ui.element.traditional.ext

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import java.io.File

/** Loads [model] (a URL, Uri, file or resource id) into the image view with Glide; [block] sets request options. */
fun ImageView.loadImage(model: Any?, block: RequestBuilder<Drawable>.() -> Unit = {}) {
    Glide.with(this).load(model).apply(block).into(this)
}

/** Loads the image file at [path] on this device. */
fun ImageView.loadLocal(path: String) {
    loadImage(File(path))
}
