/*
 * An image cell of the post editor: the picture is set from a local Uri or from an uploaded file,
 * setUloadStatus drives the status text and the retry button, and the two handlers go on the retry
 * and delete buttons.
 */
package com.lantalin.ui.element.traditional.page.create.posts.rv

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.core.view.isVisible
import com.lantalin.data.entity.media.OssImageInfo
import com.lantalin.data.entity.uload.UloadStatus
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemCreatePostsImgBinding
import com.lantalin.ui.element.traditional.ext.bindClick
import com.lantalin.ui.element.traditional.ext.loadImage

/** An image of a post being written, with its upload state, a retry after a failure and a delete button. */
class RvItemCreatePostsImg(context: Context) : BaseRvItemConstraintLayout<RvItemCreatePostsImgBinding>(context) {
    override val viewBinding = RvItemCreatePostsImgBinding.inflate(inflater, this)

    /**
     * The button labels never change, so they are set once here rather than on every bind.
     */
    init {
        viewBinding.btnRvItemCreatePostsImgRetry.setText(R.string.string_common_retry)
        viewBinding.btnRvItemCreatePostsImgDel.setText(R.string.string_rv_item_uload_delete)
    }

    /** A file picked on this device. */
    fun setImage(image: Uri) {
        viewBinding.ivRvItemCreatePostsImg.loadImage(image)
    }

    /** A file already uploaded. */
    fun setImage(image: OssImageInfo) {
        viewBinding.ivRvItemCreatePostsImg.loadImage(image.url)
    }

    /** Shows how the upload stands; the retry button only after a failure. */
    fun setUloadStatus(status: UloadStatus) {
        // Working, Paused and Fail each get a status text, while Success and Unknown get none.
        // With no else branch, any new status value must be handled here before this compiles.
        val text = when (status) {
            UloadStatus.Working -> R.string.string_rv_item_uload_working
            UloadStatus.Paused -> R.string.string_rv_item_uload_paused
            UloadStatus.Fail -> R.string.string_rv_item_uload_fail
            UloadStatus.Success, UloadStatus.Unknown -> null
        }
        viewBinding.tvRvItemCreatePostsImgStatus.isVisible = text != null
        // Text is set only when there is some, so a hidden status view keeps its old text.
        if (text != null) viewBinding.tvRvItemCreatePostsImgStatus.setText(text)
        // For example, Fail shows the fail text and the retry button, and Success hides both.
        viewBinding.btnRvItemCreatePostsImgRetry.isVisible = status == UloadStatus.Fail
    }

    fun setRetryClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemCreatePostsImgRetry.bindClick(listener)
    }

    fun setDelClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemCreatePostsImgDel.bindClick(listener)
    }
}
