/*
 * Holds the tool cells of a group's manage page in a nested list whose content comes only from the
 * models passed to setModels.
 */
package com.lantalin.ui.element.traditional.page.chat.manage.group.rv

import android.content.Context
import com.airbnb.epoxy.EpoxyModel
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemManageGroupToolsBinding

/** The row of tools on a group's manage page. */
class RvItemManageGroupTools(context: Context) : BaseRvItemConstraintLayout<RvItemManageGroupToolsBinding>(context) {
    override val viewBinding = RvItemManageGroupToolsBinding.inflate(inflater, this)

    /**
     * Each call passes the complete list of cells to show.
     */
    fun setModels(models: List<EpoxyModel<*>>) {
        viewBinding.rvRvItemManageGroupTools.setModels(models)
    }
}
