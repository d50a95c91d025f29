/*
 * Draws one row of the store area picker: the icon and full name of a StoreAreaParam, plus a
 * marker shown only on the area that is currently chosen.
 */
package com.lantalin.ui.element.traditional.page.home.store

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import com.lantalin.data.repository.store.StoreAreaParam
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemStoreAreaSelectBinding
import com.lantalin.ui.element.traditional.ext.bindClick
import storearea.StoreAreaIcons

class RvItemStoreAreaSelect(context: Context) : BaseRvItemConstraintLayout<RvItemStoreAreaSelectBinding>(context) {
    override val viewBinding = RvItemStoreAreaSelectBinding.inflate(inflater, this)
    fun setClick(listener: View.OnClickListener?) {
        bindClick(listener)
    }

    /**
     * The current area shows its marker and turns off clickability, so picking it again has no
     * effect. Other rows stay clickable.
     */
    fun setIsCur(isCur: Boolean) {
        viewBinding.ivRvItemStoreAreaSelected.isVisible = isCur
        isClickable = !isCur
    }

    fun setParam(info: StoreAreaParam) {
        viewBinding.ivRvItemStoreAreaSelectIcon.setImageResource(StoreAreaIcons.iconRes(info))
        // Uses the full name here, while the search bar shows the short name.
        viewBinding.tvRvItemStoreAreaSelect.text = StoreAreaIcons.name(info)
    }

}
