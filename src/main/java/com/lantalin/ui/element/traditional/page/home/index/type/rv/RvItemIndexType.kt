/*
 * A row view for one home tag. It shows typeIcon's url and typeName and passes clicks to
 * bindClick.
 */
package com.lantalin.ui.element.traditional.page.home.index.type.rv

import android.content.Context
import android.view.View
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemIndexTypeBinding
import com.lantalin.ui.element.traditional.ext.bindClick
import com.lantalin.ui.element.traditional.ext.loadImage
import homeindex.IndexTypeInfo

/** A home tag: its icon and name. */
class RvItemIndexType(context: Context) : BaseRvItemConstraintLayout<RvItemIndexTypeBinding>(context) {
    override val viewBinding = RvItemIndexTypeBinding.inflate(inflater, this)

    fun setInfo(info: IndexTypeInfo) {
        // The icon is read through typeIcon's url field, which setInfo does not check for null.
        viewBinding.ivRvItemIndexTypeIcon.loadImage(info.typeIcon.url)
        viewBinding.tvRvItemIndexTypeName.text = info.typeName
    }

    fun setClick(listener: View.OnClickListener?) {
        bindClick(listener)
    }
}
