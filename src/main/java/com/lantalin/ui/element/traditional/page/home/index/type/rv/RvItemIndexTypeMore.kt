/*
 * A fixed "more" row whose text is set once at construction and whose tap runs a plain callback.
 */
package com.lantalin.ui.element.traditional.page.home.index.type.rv

import android.content.Context
import android.view.View
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemIndexTypeMoreBinding
import com.lantalin.ui.element.traditional.ext.bindClick

/** The "more" row under the home tags. */
class RvItemIndexTypeMore(context: Context) : BaseRvItemConstraintLayout<RvItemIndexTypeMoreBinding>(context) {
    override val viewBinding = RvItemIndexTypeMoreBinding.inflate(inflater, this)

    init {
        // The text is set in init because it never depends on data.
        viewBinding.tvRvItemIndexTypeMoreMore.setText(R.string.string_search_home_more)
    }

    fun setClick(click: (() -> Unit)?) {
        // Wraps the lambda in a View.OnClickListener; a null callback passes null to bindClick.
        bindClick(click?.let { View.OnClickListener { _ -> it() } })
    }
}
