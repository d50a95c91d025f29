/*
 * The header row of the store-area section: setArea shows the area's display name, and setClick
 * attaches the row listener.
 */
package com.lantalin.ui.element.traditional.page.search.rv

import android.content.Context
import android.view.View
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.ext.bindClick
import com.lantalin.data.repository.store.StoreAreaParam
import com.lantalin.ui.element.traditional.databinding.RvItemSearchHomeAreaBinding
import storearea.StoreAreaIcons

/** The store area whose store the search searches: its name. */
class RvItemSearchHomeArea(context: Context) : BaseRvItemConstraintLayout<RvItemSearchHomeAreaBinding>(context) {
    override val viewBinding = RvItemSearchHomeAreaBinding.inflate(inflater, this)

    fun setArea(area: StoreAreaParam) {
        // The name comes from StoreAreaIcons.name for the given area, not from a field of
        // StoreAreaParam.
        viewBinding.tvRvItemSearchHomeArea.text = StoreAreaIcons.name(area)
    }

    fun setClick(listener: View.OnClickListener?) {
        bindClick(listener)
    }
}
