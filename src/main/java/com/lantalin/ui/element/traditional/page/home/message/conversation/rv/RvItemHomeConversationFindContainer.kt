/*
 * Hosts the list of recommended groups and its see-more button. The caller builds the Epoxy models
 * and hands them to setInfo, and setMoreClick wires the button.
 */
package com.lantalin.ui.element.traditional.page.home.message.conversation.rv

import android.content.Context
import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemHomeConversationFindContainerBinding

/** The recommended groups above the conversations, with a button to see more. */
class RvItemHomeConversationFindContainer(context: Context) : BaseRvItemConstraintLayout<RvItemHomeConversationFindContainerBinding>(context) {
    override val viewBinding = RvItemHomeConversationFindContainerBinding.inflate(inflater, this)

    fun setMoreClick(click: (() -> Unit)?) {
        // The Kotlin lambda is wrapped in a View.OnClickListener. A null lambda gives a null
        // listener, which removes the button's handler.
        viewBinding.btnRvItemHomeConversationFindContainerMore.setOnClickListener(click?.let { block -> View.OnClickListener { block() } })
    }

    /**
     * The inner list shows exactly these models in this order; an empty list leaves it with no
     * rows.
     */
    fun setInfo(models: List<EpoxyModel<*>>) {
        viewBinding.rvRvItemHomeConversationFindContainer.setModels(models)
    }
}
