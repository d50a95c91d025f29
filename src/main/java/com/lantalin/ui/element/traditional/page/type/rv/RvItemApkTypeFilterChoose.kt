/*
 * One choice chip of a filter row. setInfo shows the KeyValue's value, setIsCurrent marks it
 * selected, and setClick attaches the listener.
 */
package com.lantalin.ui.element.traditional.page.type.rv

import android.content.Context
import android.view.View
import com.lantalin.data.entity.common.KeyValue
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemApkTypeFilterChooseBinding
import com.lantalin.ui.element.traditional.ext.bindClick

/** A choice of an app type filter; the current one shows selected. */
class RvItemApkTypeFilterChoose(context: Context) : BaseRvItemConstraintLayout<RvItemApkTypeFilterChooseBinding>(context) {
    override val viewBinding = RvItemApkTypeFilterChooseBinding.inflate(inflater, this)

    fun setInfo(info: KeyValue) {
        viewBinding.tvRvItemApkTypeFilterChooseValue.text = info.value
    }

    fun setIsCurrent(isCurrent: Boolean) {
        // Only the text view's selected flag changes; ApkTypeListFrag passes true when chosen
        // holds this choice for the row, false otherwise.
        viewBinding.tvRvItemApkTypeFilterChooseValue.isSelected = isCurrent
    }

    fun setClick(listener: View.OnClickListener?) {
        bindClick(listener)
    }
}
