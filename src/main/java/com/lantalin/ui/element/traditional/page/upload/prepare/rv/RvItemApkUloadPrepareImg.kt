/*
 * An item for one image picked for an app upload. setImage loads the picture. setUloadStatus
 * drives the status text and the retry button's visibility. The retry and delete buttons pass taps
 * to the listeners given through setRetryClick and setDelClick. Both button labels are fixed at
 * construction; only the status text and whether retry shows change afterwards.
 */
package com.lantalin.ui.element.traditional.page.upload.prepare.rv

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.core.view.isVisible
import com.lantalin.data.entity.uload.UloadStatus
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemApkUloadPrepareImgBinding
import com.lantalin.ui.element.traditional.ext.bindClick
import com.lantalin.ui.element.traditional.ext.loadImage

/** An image picked for an app upload, with its upload state, a retry after a failure and a delete button. */
class RvItemApkUloadPrepareImg(context: Context) : BaseRvItemConstraintLayout<RvItemApkUloadPrepareImgBinding>(context) {
    override val viewBinding = RvItemApkUloadPrepareImgBinding.inflate(inflater, this)

    init {
        viewBinding.btnRvItemApkUloadPrepareImgRetry.setText(R.string.string_common_retry)
        viewBinding.btnRvItemApkUloadPrepareImgDel.setText(R.string.string_rv_item_uload_delete)
    }

    fun setImage(image: Uri) {
        viewBinding.ivRvItemApkUloadPrepareImg.loadImage(image)
    }

    /** Shows how the upload stands; the retry button only after a failure. */
    fun setUloadStatus(status: UloadStatus) {
        // Success and Unknown map to no text, which hides the status view. For example, Paused
        // shows the paused text and hides retry, while Fail shows the fail text and the retry
        // button.
        val text = when (status) {
            UloadStatus.Working -> R.string.string_rv_item_uload_working
            UloadStatus.Paused -> R.string.string_rv_item_uload_paused
            UloadStatus.Fail -> R.string.string_rv_item_uload_fail
            UloadStatus.Success, UloadStatus.Unknown -> null
        }
        viewBinding.tvRvItemApkUloadPrepareImgStatus.isVisible = text != null
        // Text is set only when there is some, so a hidden status view keeps whatever text it last
        // had.
        if (text != null) viewBinding.tvRvItemApkUloadPrepareImgStatus.setText(text)
        viewBinding.btnRvItemApkUloadPrepareImgRetry.isVisible = status == UloadStatus.Fail
    }

    fun setRetryClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemApkUloadPrepareImgRetry.bindClick(listener)
    }

    fun setDelClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemApkUloadPrepareImgDel.bindClick(listener)
    }
}
