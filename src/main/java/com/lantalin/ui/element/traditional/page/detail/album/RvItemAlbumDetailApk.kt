/*
 * An album app row: the name from ApkInfo, a button whose label follows the download state, and
 * separate click handlers for the button and for the whole row.
 */
package com.lantalin.ui.element.traditional.page.detail.album

import android.content.Context
import android.view.View
import apkinfo.ApkInfo
import apkstatus.ApkBtnStatus
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemAlbumDetailApkBinding
import com.lantalin.ui.element.traditional.ext.bindClick

/** An app of an album: its name and its button. */
class RvItemAlbumDetailApk(context: Context) : BaseRvItemConstraintLayout<RvItemAlbumDetailApkBinding>(context) {
    override val viewBinding = RvItemAlbumDetailApkBinding.inflate(inflater, this)

    init {
        // Gives the button its default label until setStatus is called.
        viewBinding.btnRvItemAlbumDetailApkBtn.setText(R.string.string_rv_item_apk_btn)
    }

    fun setInfo(info: ApkInfo) {
        viewBinding.tvRvItemAlbumDetailApkName.text = info.name
    }

    fun setStatus(status: ApkBtnStatus) {
        // Downloading shows downloading; Paused and Failed both show resume; a finished download
        // shows install; an installed app shows open. Any other state falls back to the default
        // label set in init.
        viewBinding.btnRvItemAlbumDetailApkBtn.setText(
            when (status) {
                is ApkBtnStatus.Update.Downloading -> R.string.string_apk_detail_status_downloading
                is ApkBtnStatus.Update.Paused, is ApkBtnStatus.Update.Failed -> R.string.string_apk_detail_status_resume
                is ApkBtnStatus.Finished.Success -> R.string.string_apk_detail_status_install
                is ApkBtnStatus.Installed.Open -> R.string.string_apk_detail_status_open
                else -> R.string.string_rv_item_apk_btn
            }
        )
    }

    fun setBtnClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemAlbumDetailApkBtn.bindClick(listener)
    }

    fun setClick(listener: View.OnClickListener?) {
        bindClick(listener)
    }
}
