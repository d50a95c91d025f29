/*
 * A row view for the owner page's images: a nested list takes the image models, and a separate
 * image view shows one preview.
 */
package com.lantalin.ui.element.traditional.page.manage.apk.owner

import android.content.Context
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyModel
import com.lantalin.data.entity.common.ImageWithSize
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemManageApkBannerBinding
import com.lantalin.ui.element.traditional.ext.loadImage

/** The images of an app being edited, in a row, and the one picked for a closer look. */
class RvItemManageApkBanner(context: Context) : BaseRvItemConstraintLayout<RvItemManageApkBannerBinding>(context) {
    override val viewBinding = RvItemManageApkBannerBinding.inflate(inflater, this)

    fun setBannerModels(models: List<EpoxyModel<*>>) {
        // Models go to the nested list as given, so their order is the row's order.
        viewBinding.rvRvItemManageApkBanner.setModels(models)
    }

    /** Shows [preview] large; none hides it. */
    fun setPreview(preview: ImageWithSize?) {
        // Visibility follows the argument first. A null preview both hides the view and, below,
        // clears its drawable, so no earlier preview stays in it.
        viewBinding.ivRvItemManageApkBannerPreview.isVisible = preview != null
        when (preview) {
            is ImageWithSize.Remote -> viewBinding.ivRvItemManageApkBannerPreview.loadImage(preview.info.url)
            is ImageWithSize.Local -> viewBinding.ivRvItemManageApkBannerPreview.loadImage(preview.uri)
            null -> viewBinding.ivRvItemManageApkBannerPreview.setImageDrawable(null)
        }
    }
}
