/*
 * A small app row showing an icon and label from a SimpleApkInfo6. SearchFrag uses it for both
 * recommended apps and area store apps.
 */
package com.lantalin.ui.element.traditional.page.search.rv

import android.content.Context
import android.view.View
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.ext.bindClick
import com.lantalin.data.entity.apk.simple.SimpleApkInfo6
import com.lantalin.ui.element.traditional.databinding.RvItemTalsaTroBinding
import com.lantalin.ui.element.traditional.ext.loadImage

/** An app the search suggests while typing: icon and name. */
class RvItemTalsaTro(context: Context) : BaseRvItemConstraintLayout<RvItemTalsaTroBinding>(context) {
    override val viewBinding = RvItemTalsaTroBinding.inflate(inflater, this)

    fun setInfo(info: SimpleApkInfo6) {
        viewBinding.ivRvItemTalsaTroIcon.loadImage(info.icon)
        viewBinding.tvRvItemTalsaTroLabel.text = info.label
    }

    /**
     * The listener, or null, goes to bindClick on the whole row.
     */
    fun setClick(listener: View.OnClickListener?) {
        bindClick(listener)
    }
}
