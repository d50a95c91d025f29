/*
 * A section title row with an icon and a text, each given as a resource id.
 */
package com.lantalin.ui.element.traditional.page.search.rv

import android.content.Context
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lantalin.ui.element.traditional.databinding.RvItemSearchHomePrepareTitleBinding

/** The title of a group of search suggestions: an icon and a text. */
class RvItemSearchHomePrepareTitle(context: Context) : BaseRvItemConstraintLayout<RvItemSearchHomePrepareTitleBinding>(context) {
    override val viewBinding = RvItemSearchHomePrepareTitleBinding.inflate(inflater, this)

    fun setIcon(@DrawableRes icon: Int) {
        // setIcon and setInfo are independent, so a caller sets both for a full title, as
        // SearchFrag does.
        viewBinding.ivRvItemSearchHomePrepareTitleIcon.setImageResource(icon)
    }

    fun setInfo(@StringRes info: Int) {
        // The text is looked up from the string resource id, so it follows the app's current
        // locale.
        viewBinding.tvRvItemSearchHomePrepareTitle.setText(info)
    }
}
