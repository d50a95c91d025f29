/*
 * Shows one picked image of a new post. setInfo loads the image from its Uri, setBtnClick wires
 * the delete icon, and setClick wires a tap on the image itself.
 */
package com.lantalin.ui.element.traditional.page.posts.create

import android.content.Context
import android.net.Uri
import android.view.View
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemPostsCreateImageBinding
import com.lantalin.ui.element.traditional.ext.bindClick
import com.lantalin.ui.element.traditional.ext.loadImage

/** An image picked for a new post, with a button to remove it. */
class RvItemPostsCreateImage(context: Context) : BaseRvItemConstraintLayout<RvItemPostsCreateImageBinding>(context) {

    override val viewBinding: RvItemPostsCreateImageBinding = RvItemPostsCreateImageBinding.inflate(inflater, this)

    fun setInfo(uri: Uri?) {
        viewBinding.ivRvItemPostsCreateImage.loadImage(uri)
    }

    fun setBtnClick(click: View.OnClickListener?) {
        viewBinding.ivRvItemPostsCreateImageDelete.bindClick(click)
    }

    fun setClick(click: (() -> Unit)?) {
        // The Kotlin block is wrapped in a View.OnClickListener; a null block passes null, which
        // clears the image's listener.
        viewBinding.ivRvItemPostsCreateImage.setOnClickListener(click?.let { c -> View.OnClickListener { c() } })
    }
}
