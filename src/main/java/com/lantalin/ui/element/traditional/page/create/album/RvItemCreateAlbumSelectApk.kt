/*
 * Recycler item view for one selected apk. It inflates its binding into itself, shows the icon,
 * label and a status line, and hands the minus and top buttons to the given listeners.
 */
package com.lantalin.ui.element.traditional.page.create.album

import android.content.Context
import android.view.View
import apk.ApkInfo
import apk.ApkStatus
import com.blankj.utilcode.util.ColorUtils
import com.lantalin.data.entity.apk.ApkUniqueId
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemCreateAlbumSelectedApkBinding
import com.lantalin.ui.element.traditional.ext.bindClick
import com.lantalin.ui.element.traditional.ext.loadImage

class RvItemCreateAlbumSelectApk constructor(
    context: Context
) : BaseRvItemConstraintLayout<RvItemCreateAlbumSelectedApkBinding>(context) {

    override val viewBinding: RvItemCreateAlbumSelectedApkBinding =
        RvItemCreateAlbumSelectedApkBinding.inflate(inflater, this)

    fun setApkInfo(info: ApkInfo) {
        viewBinding.ivRvItemCreateAlbumIcon.loadImage(info.icon)
        viewBinding.tvRvItemCreateAlbumLabel.text = info.label
        // The uniqueId check comes first, so a PkgWithArea apk shows the not_stock string whatever
        // its status. A status that matches no branch leaves resource 0.
        val statusRes = when {
            info.uniqueId is ApkUniqueId.PkgWithArea -> R.string.string_create_album_apk_status_not_stock
            info.status is ApkStatus.Stock -> R.string.string_create_album_apk_status_stock
            info.status is ApkStatus.Banned -> R.string.string_create_album_apk_status_banned
            info.status is ApkStatus.Verify -> R.string.string_create_album_apk_status_verify
            info.status is ApkStatus.UnPass -> R.string.string_create_album_apk_status_un_pass
            else -> 0
        }
        viewBinding.tvRvItemCreateAlbumStatus.setText(statusRes)
        // The color keeps the same precedence: PkgWithArea gets colorFFFFA123 and Stock gets
        // colorPrimary. Every other case, whether Banned, Verify, UnPass or unmatched, gets
        // colorFFE85959.
        val colorRes = ColorUtils.getColor(when {
            info.uniqueId is ApkUniqueId.PkgWithArea -> R.color.colorFFFFA123
            info.status is ApkStatus.Stock -> R.color.colorPrimary
            else -> R.color.colorFFE85959
        })
        viewBinding.tvRvItemCreateAlbumStatus.setTextColor(colorRes)
    }

    /**
     * Both click setters pass the listener, which may be null, straight to bindClick on their own
     * button.
     */
    fun setDeleteClick(click: View.OnClickListener?) {
        viewBinding.btnRvItemCreateAlbumMinus.bindClick(click)
    }

    fun setTopClick(click: View.OnClickListener?) {
        viewBinding.btnRvItemCreateAlbumTop.bindClick(click)
    }

}
