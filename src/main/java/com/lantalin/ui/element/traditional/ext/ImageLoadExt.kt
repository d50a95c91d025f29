package com.lantalin.ui.element.traditional.ext

import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads the image at [url] into this view with Glide. */
fun ImageView.loadImage(url: String?) {
    Glide.with(this).load(url).into(this)
}

/** Loads the image at [uri] into this view with Glide. */
fun ImageView.loadImage(uri: Uri?) {
    Glide.with(this).load(uri).into(this)
}
