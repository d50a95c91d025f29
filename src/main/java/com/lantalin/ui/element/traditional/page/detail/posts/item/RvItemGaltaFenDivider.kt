/*
 * Only inflates its layout. It has no setters, so what it shows comes from that layout alone.
 */
package com.lantalin.ui.element.traditional.page.detail.posts.item

import android.content.Context
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemGaltaFenDividerBinding

/** A line between the parts of a post. */
class RvItemGaltaFenDivider(context: Context) : BaseRvItemConstraintLayout<RvItemGaltaFenDividerBinding>(context) {

    override val viewBinding: RvItemGaltaFenDividerBinding = RvItemGaltaFenDividerBinding.inflate(inflater, this)
}
