package com.lantalin.ui.element.traditional.ext

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads [model] (a URL, Uri, file or resource id) into the image view with Glide. */
fun ImageView.loadImage(model: Any?) {
    Glide.with(this).load(model).into(this)
}
