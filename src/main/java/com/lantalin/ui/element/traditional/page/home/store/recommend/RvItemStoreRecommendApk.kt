package com.lantalin.ui.element.traditional.page.home.store.recommend

import android.content.Context
import android.view.View
import com.lantalin.data.entity.common.KeyValue
import com.lantalin.data.entity.media.OssImageInfo
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemStoreRecommendApkBinding
import com.lantalin.ui.element.traditional.ext.bindClick
import com.lantalin.ui.element.traditional.ext.loadImage

/** A recommended app in the store: cover, icon, name and its tag line. */
class RvItemStoreRecommendApk(context: Context) : BaseRvItemConstraintLayout<RvItemStoreRecommendApkBinding>(context) {
    override val viewBinding = RvItemStoreRecommendApkBinding.inflate(inflater, this)

    /** The app shown, which the model sets after each bind. */
    @JvmField
    var apkId: String? = null

    fun setCover(cover: OssImageInfo) {
        viewBinding.ivRvItemStoreRecommendApkCover.loadImage(cover.url)
    }

    fun setIcon(icon: String) {
        viewBinding.ivRvItemStoreRecommendApkIcon.loadImage(icon)
    }

    fun setLabel(label: String) {
        viewBinding.tvRvItemStoreRecommendApkLabel.text = label
    }

    fun setTag(tag: CharSequence) {
        viewBinding.tvRvItemStoreRecommendApkTag.text = tag
    }

    /** The tags' values, joined in one line. */
    fun setTag(tags: List<KeyValue>) {
        viewBinding.tvRvItemStoreRecommendApkTag.text = tags.joinToString(" ") { it.value }
    }

    fun setClick(listener: View.OnClickListener?) {
        bindClick(listener)
    }
}
