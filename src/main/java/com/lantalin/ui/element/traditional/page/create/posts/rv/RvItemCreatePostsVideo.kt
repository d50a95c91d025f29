package com.lantalin.ui.element.traditional.page.create.posts.rv

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.core.view.isVisible
import com.lantalin.data.entity.media.OssImageInfo
import com.lantalin.data.entity.uload.UloadStatus
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemCreatePostsVideoBinding
import com.lantalin.ui.element.traditional.ext.bindClick
import com.lantalin.ui.element.traditional.ext.loadImage

/** A video of a post being written, shown by its cover, with its upload state, a retry after a failure and a delete button. */
class RvItemCreatePostsVideo(context: Context) : BaseRvItemConstraintLayout<RvItemCreatePostsVideoBinding>(context) {
    override val viewBinding = RvItemCreatePostsVideoBinding.inflate(inflater, this)

    init {
        viewBinding.btnRvItemCreatePostsVideoRetry.setText(R.string.string_common_retry)
        viewBinding.btnRvItemCreatePostsVideoDel.setText(R.string.string_rv_item_uload_delete)
    }

    /** A file picked on this device. */
    fun setImage(image: Uri) {
        viewBinding.ivRvItemCreatePostsVideoCover.loadImage(image)
    }

    /** A file already uploaded. */
    fun setImage(image: OssImageInfo) {
        viewBinding.ivRvItemCreatePostsVideoCover.loadImage(image.url)
    }

    /** Shows how the upload stands; the retry button only after a failure. */
    fun setUloadStatus(status: UloadStatus) {
        val text = when (status) {
            UloadStatus.Working -> R.string.string_rv_item_uload_working
            UloadStatus.Paused -> R.string.string_rv_item_uload_paused
            UloadStatus.Fail -> R.string.string_rv_item_uload_fail
            UloadStatus.Success, UloadStatus.Unknown -> null
        }
        viewBinding.tvRvItemCreatePostsVideoStatus.isVisible = text != null
        if (text != null) viewBinding.tvRvItemCreatePostsVideoStatus.setText(text)
        viewBinding.btnRvItemCreatePostsVideoRetry.isVisible = status == UloadStatus.Fail
    }

    fun setRetryClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemCreatePostsVideoRetry.bindClick(listener)
    }

    fun setDelClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemCreatePostsVideoDel.bindClick(listener)
    }
}
