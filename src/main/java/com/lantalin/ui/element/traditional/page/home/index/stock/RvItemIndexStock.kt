/*
 * A row view for one stock record. It shows the app's icon and name next to the stocking user's
 * nick and the record's time, and sends clicks through bindClick.
 */
package com.lantalin.ui.element.traditional.page.home.index.stock

import android.content.Context
import android.view.View
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemIndexStockBinding
import com.lantalin.ui.element.traditional.ext.bindClick
import com.lantalin.ui.element.traditional.ext.loadImage
import indexdata.IndexStockRecord

/** A stock record in the home index list: the app's icon and name, the user who stocked it and when. */
class RvItemIndexStock(context: Context) : BaseRvItemConstraintLayout<RvItemIndexStockBinding>(context) {
    override val viewBinding = RvItemIndexStockBinding.inflate(inflater, this)

    fun setInfo(info: IndexStockRecord) {
        viewBinding.ivRvItemIndexStockIcon.loadImage(info.apk.icon)
        viewBinding.tvRvItemIndexStockName.text = info.apk.apkName
        // The user's nick is read from the record's user field, not from the app.
        viewBinding.tvRvItemIndexStockUser.text = info.user.nick
        // The time string is shown as given; no formatting is applied here.
        viewBinding.tvRvItemIndexStockTime.text = info.time
    }

    fun setClick(listener: View.OnClickListener?) {
        bindClick(listener)
    }
}
