/*
 * A nested list whose rows come wholly from setModels, plus a "more" button whose visibility and
 * click are set separately, so the caller decides both whether more exist and what the button
 * does.
 */
package com.lantalin.ui.element.traditional.page.chat.manage.group.rv

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyModel
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemManageGroupRelationsBinding

/** Rows related to the managed group (its first members), with a button to see more. */
class RvItemManageGroupRelations(context: Context) : BaseRvItemConstraintLayout<RvItemManageGroupRelationsBinding>(context) {
    override val viewBinding = RvItemManageGroupRelationsBinding.inflate(inflater, this)

    fun setClick(click: (() -> Unit)?) {
        // A null lambda gives a null listener, removing the button's handler; otherwise the lambda
        // is wrapped so it runs on each click.
        viewBinding.btnRvItemManageGroupRelationsMore.setOnClickListener(click?.let { block -> View.OnClickListener { block() } })
    }

    fun setHasMore(hasMore: Boolean) {
        // Setting isVisible to false uses GONE, so the hidden button also gives up its space.
        viewBinding.btnRvItemManageGroupRelationsMore.isVisible = hasMore
    }

    fun setModels(models: List<EpoxyModel<*>>) {
        viewBinding.rvRvItemManageGroupRelations.setModels(models)
    }
}
