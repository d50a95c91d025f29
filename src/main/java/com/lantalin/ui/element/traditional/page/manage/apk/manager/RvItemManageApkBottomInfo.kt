/*
 * A row view that shows an app's manager-side info through its view binding and takes one click
 * handler per part. Each text setter writes one bound view, and each click setter hands bindClick
 * a listener or null. The area is the one part not written to a view here: its setter keeps it in
 * a field, and the area click reads that field at tap time. Data and clicks are set by separate
 * calls, so a click passes on whatever area was set last.
 */
package com.lantalin.ui.element.traditional.page.manage.apk.manager

import android.content.Context
import android.net.Uri
import android.view.View
import com.lantalin.data.entity.PubAreaParam
import com.lantalin.data.entity.media.OssImageInfo
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemManageApkBottomInfoBinding
import com.lantalin.ui.element.traditional.ext.bindClick
import com.lantalin.ui.element.traditional.ext.loadImage

/** The manager's part of an app page: its image, store links, home flag, dates, area and reason, each editable by a click. */
class RvItemManageApkBottomInfo(context: Context) : BaseRvItemConstraintLayout<RvItemManageApkBottomInfoBinding>(context) {
    /**
     * Inflated with this view as the parent, so the row's children are the binding's views.
     */
    override val viewBinding = RvItemManageApkBottomInfoBinding.inflate(inflater, this)

    /**
     * The last area given to setPubArea. It stays null until then, and while it is null an area
     * click does nothing.
     */
    private var pubArea: PubAreaParam? = null

    init {
        // The label text is set once here, so later calls only change its selected state.
        viewBinding.tvRvItemManageApkBottomInfoHomeApk.setText(R.string.string_rv_item_manage_apk_home_apk)
    }

    /**
     * Loads the image from the stored image's url.
     */
    fun setImageInfo(image: OssImageInfo) {
        viewBinding.ivRvItemManageApkBottomInfoImage.loadImage(image.url)
    }

    /**
     * Loads a local image from its Uri.
     */
    fun setImageInfo(image: Uri) {
        viewBinding.ivRvItemManageApkBottomInfoImage.loadImage(image)
    }

    /** Shows the default image, or none. */
    fun setDefaultImage(defaultImage: Boolean) {
        // false passes null to loadImage in place of the default drawable.
        viewBinding.ivRvItemManageApkBottomInfoImage.loadImage(if (defaultImage) R.drawable.bg_manage_apk_img_default else null)
    }

    fun setImageClick(click: (() -> Unit)?) {
        // Wraps the no-argument callback in a click listener. A null callback passes null to
        // bindClick.
        viewBinding.ivRvItemManageApkBottomInfoImage.bindClick(click?.let { View.OnClickListener { _ -> it() } })
    }

    fun setGoogleUrl(url: String) {
        viewBinding.tvRvItemManageApkBottomInfoGoogleUrl.text = url
    }

    fun setGoogleUrlClick(listener: View.OnClickListener?) {
        viewBinding.tvRvItemManageApkBottomInfoGoogleUrl.bindClick(listener)
    }

    fun setAppleUrl(url: String) {
        viewBinding.tvRvItemManageApkBottomInfoAppleUrl.text = url
    }

    fun setAppleUrlClick(listener: View.OnClickListener?) {
        viewBinding.tvRvItemManageApkBottomInfoAppleUrl.bindClick(listener)
    }

    fun setHomeUrl(url: String) {
        viewBinding.tvRvItemManageApkBottomInfoHomeUrl.text = url
    }

    fun setHomeUrlClick(listener: View.OnClickListener?) {
        viewBinding.tvRvItemManageApkBottomInfoHomeUrl.bindClick(listener)
    }

    /** Marks whether the app is shown on the home page. */
    fun setHomeApk(homeApk: Boolean) {
        // The flag shows only through the label's selected state; its text stays the fixed label.
        viewBinding.tvRvItemManageApkBottomInfoHomeApk.isSelected = homeApk
    }

    fun setHomeApkClick(click: (() -> Unit)?) {
        viewBinding.tvRvItemManageApkBottomInfoHomeApk.bindClick(click?.let { View.OnClickListener { _ -> it() } })
    }

    fun setPubTime(time: String?) {
        // A null time is set as the text, which a TextView shows as empty.
        viewBinding.tvRvItemManageApkBottomInfoPubTime.text = time
    }

    fun setPubTimeClick(click: (() -> Unit)?) {
        viewBinding.tvRvItemManageApkBottomInfoPubTime.bindClick(click?.let { View.OnClickListener { _ -> it() } })
    }

    fun setUpdateTime(time: String?) {
        viewBinding.tvRvItemManageApkBottomInfoUpdateTime.text = time
    }

    fun setUpdateTimeClick(click: (() -> Unit)?) {
        viewBinding.tvRvItemManageApkBottomInfoUpdateTime.bindClick(click?.let { View.OnClickListener { _ -> it() } })
    }

    fun setPubArea(area: PubAreaParam?) {
        // The area is only stored. Because the area click reads this field when tapped, a later
        // call changes what a click passes on without rebinding the click.
        pubArea = area
    }

    /** A click on the area hands [click] the area shown, when there is one. */
    fun setPubAreaClick(click: ((PubAreaParam) -> Unit)?) {
        // The listener reads pubArea at the tap, not when it is set. A null click passes null to
        // bindClick.
        viewBinding.tvRvItemManageApkBottomInfoPubArea.bindClick(click?.let { View.OnClickListener { _ -> pubArea?.let(it) } })
    }

    fun setRecommendReason(reason: String?) {
        viewBinding.tvRvItemManageApkBottomInfoRecommendReason.text = reason
    }

    fun setRecommendReasonClick(listener: View.OnClickListener?) {
        viewBinding.tvRvItemManageApkBottomInfoRecommendReason.bindClick(listener)
    }
}
