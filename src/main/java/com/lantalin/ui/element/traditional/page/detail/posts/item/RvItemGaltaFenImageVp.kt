/*
 * Shows a post's images in a horizontal inner list whose models the caller builds and passes to
 * setModels. setImageList only puts the image count in the label.
 */
package com.lantalin.ui.element.traditional.page.detail.posts.item

import android.content.Context
import com.airbnb.epoxy.EpoxyModel
import com.lantalin.data.entity.media.OssImageInfo
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemGaltaFenImageVpBinding

/** A post's images, one model per image, side by side. */
class RvItemGaltaFenImageVp(context: Context) : BaseRvItemConstraintLayout<RvItemGaltaFenImageVpBinding>(context) {

    override val viewBinding: RvItemGaltaFenImageVpBinding = RvItemGaltaFenImageVpBinding.inflate(inflater, this)

    init {
        // Horizontal and not reversed, so the first model sits at the start.
        viewBinding.rvRvItemGaltaFenImageVp.layoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(context, androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false)
    }

    fun setImageList(images: List<OssImageInfo>) {
        // The label gets the count only; three images give "3".
        viewBinding.tvRvItemGaltaFenImageVpIndex.text = images.size.toString()
    }

    fun setModels(models: List<EpoxyModel<*>>) {
        viewBinding.rvRvItemGaltaFenImageVp.setModels(models)
    }
}
