package com.lantalin.ui.element.traditional.page.home.index.stock

import android.content.Context
import android.view.View
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemIndexStockBinding
import com.lantalin.ui.element.traditional.ext.bindClick
import indexdata.IndexStockRecord

/** A stock record in the home index list. */
class RvItemIndexStock(context: Context) : BaseRvItemConstraintLayout<RvItemIndexStockBinding>(context) {
    override val viewBinding = RvItemIndexStockBinding.inflate(inflater, this)

    fun setInfo(info: IndexStockRecord) {
    }

    fun setClick(listener: View.OnClickListener?) {
        bindClick(listener)
    }
}
