package com.lantalin.ui.element.traditional.ext

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.lantalin.data.entity.media.ImageLoadLevel
import com.lantalin.data.entity.media.OssImageInfo
import java.io.File

/** Loads [url] (a URL, or a Uri, file or resource id) into the image view with Glide; [block] sets request options. */
fun ImageView.loadImage(url: Any?, block: RequestBuilder<Drawable>.() -> Unit = {}) {
    Glide.with(this).load(url).apply(block).into(this)
}

/** Loads the image file at [path] on this device. */
fun ImageView.loadLocal(path: String) {
    loadImage(File(path))
}

/** Loads the remote image at [url]; the [level] asked for is not applied (the CDN's sizes are not in the tree). */
fun ImageView.loadRemote(url: String?, level: ImageLoadLevel) {
    loadImage(url)
}

/** Loads the OSS image [info] by its url; [level] as in [loadRemote]; [block] sets request options. */
fun ImageView.loadOssImage(info: OssImageInfo, level: ImageLoadLevel, block: RequestBuilder<Drawable>.() -> Unit = {}) {
    loadImage(info.url, block)
}
