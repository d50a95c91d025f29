package com.lantalin.ui.element.traditional.page.home.store.recommend

import android.content.Context
import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemStoreRecommendGroupBinding
import com.lantalin.ui.element.traditional.ext.bindClick

/** A group of recommended apps in the store: its title, a "more" button and the apps in a row. */
class RvItemStoreRecommendGroup(context: Context) : BaseRvItemConstraintLayout<RvItemStoreRecommendGroupBinding>(context) {
    override val viewBinding = RvItemStoreRecommendGroupBinding.inflate(inflater, this)

    /** The category the group shows, which the model sets after each bind. */
    @JvmField
    var categoryId: String? = null

    init {
        viewBinding.btnRvItemStoreRecommendGroupMore.setText(R.string.string_search_home_more)
    }

    fun setTitle(title: String) {
        viewBinding.tvRvItemStoreRecommendGroupTitle.text = title
    }

    fun setModels(models: List<EpoxyModel<*>>?) {
        viewBinding.rvRvItemStoreRecommendGroupApps.setModels(models.orEmpty())
    }

    fun setMoreClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemStoreRecommendGroupMore.bindClick(listener)
    }
}
