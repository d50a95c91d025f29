/*
 * Result row in the app picker's search list, filled from a TalsaTroInfo with icon, app name and
 * version, plus a separate pick button whose listener the caller sets.
 */
package com.lantalin.ui.element.traditional.page.dialog.select_apk

import android.content.Context
import android.view.View
import com.lantalin.data.entity.apk.TalsaTroInfo
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemSearchSelectApkBinding
import com.lantalin.ui.element.traditional.ext.bindClick
import com.lantalin.ui.element.traditional.ext.loadImage

/** An app found by the app picker's search, with a button to pick it. */
class RvItemSearchSelectApk(context: Context) : BaseRvItemConstraintLayout<RvItemSearchSelectApkBinding>(context) {

    override val viewBinding: RvItemSearchSelectApkBinding = RvItemSearchSelectApkBinding.inflate(inflater, this)

    fun setApkInfo(info: TalsaTroInfo) {
        viewBinding.ivRvItemSearchSelectApkIcon.loadImage(info.icon)
        viewBinding.tvRvItemSearchSelectApkName.text = info.appName
        // The version lets two results with the same name be told apart in the list.
        viewBinding.tvRvItemSearchSelectApkVersion.text = info.version
    }

    fun setSelectClick(click: View.OnClickListener?) {
        // Only the pick button gets the listener; the rest of the row is not bound here.
        viewBinding.tvRvItemSearchSelectApkBtn.bindClick(click)
    }
}
