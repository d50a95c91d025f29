/*
 * One chip for a filter already chosen, showing the KeyValue's value.
 */
package com.lantalin.ui.element.traditional.page.type.rv

import android.content.Context
import android.view.View
import com.lantalin.data.entity.common.KeyValue
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemApkTypeFilterDisplayBinding
import com.lantalin.ui.element.traditional.ext.bindClick

/** A chosen app type filter as the page shows it. */
class RvItemApkTypeFilterDisplay(context: Context) : BaseRvItemConstraintLayout<RvItemApkTypeFilterDisplayBinding>(context) {
    override val viewBinding = RvItemApkTypeFilterDisplayBinding.inflate(inflater, this)

    fun setInfo(info: KeyValue) {
        // Only value is shown; the key stays with the caller, which ApkTypeListFrag uses to clear
        // that filter on a tap.
        viewBinding.tvRvItemApkTypeFilterDisplayValue.text = info.value
    }

    fun setClick(listener: View.OnClickListener?) {
        bindClick(listener)
    }
}
