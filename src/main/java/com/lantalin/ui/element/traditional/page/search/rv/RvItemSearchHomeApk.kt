/*
 * Shows one app in the search results. The official label text is set once at construction.
 * setInfo fills the icon, name and version from a TalsaTroInfo, and setIsOfficial only toggles
 * whether the label is shown.
 */
package com.lantalin.ui.element.traditional.page.search.rv

import android.content.Context
import android.view.View
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.ext.bindClick
import androidx.core.view.isVisible
import com.lantalin.data.entity.apk.TalsaTroInfo
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.databinding.RvItemSearchHomeApkBinding
import com.lantalin.ui.element.traditional.ext.loadImage

/** An app among the search results: icon, name, version and the official mark. */
class RvItemSearchHomeApk(context: Context) : BaseRvItemConstraintLayout<RvItemSearchHomeApkBinding>(context) {
    override val viewBinding = RvItemSearchHomeApkBinding.inflate(inflater, this)

    init {
        // The label text never changes, so it is set once here rather than on each bind.
        viewBinding.tvRvItemSearchHomeApkOfficial.setText(R.string.string_search_home_official)
    }

    fun setInfo(info: TalsaTroInfo) {
        viewBinding.ivRvItemSearchHomeApkIcon.loadImage(info.icon)
        viewBinding.tvRvItemSearchHomeApkLabel.text = info.appName
        viewBinding.tvRvItemSearchHomeApkVersion.text = info.version
    }

    fun setIsOfficial(isOfficial: Boolean) {
        // false hides the label as GONE, so the layout closes the space it took.
        viewBinding.tvRvItemSearchHomeApkOfficial.isVisible = isOfficial
    }

    fun setClick(listener: View.OnClickListener?) {
        bindClick(listener)
    }
}
