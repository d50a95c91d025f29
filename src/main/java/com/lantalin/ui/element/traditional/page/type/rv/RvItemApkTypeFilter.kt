/*
 * A filter row made of a title and a nested list of choices, each set on its own.
 */
package com.lantalin.ui.element.traditional.page.type.rv

import android.content.Context
import com.airbnb.epoxy.EpoxyModel
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemApkTypeFilterBinding
import filter.ApkTypeFilterItem

/** A filter row of the app type page: its title, then its choices. */
class RvItemApkTypeFilter(context: Context) : BaseRvItemConstraintLayout<RvItemApkTypeFilterBinding>(context) {
    override val viewBinding = RvItemApkTypeFilterBinding.inflate(inflater, this)

    fun setInfo(info: ApkTypeFilterItem) {
        viewBinding.tvRvItemApkTypeFilterTitle.text = info.title
    }

    fun setModelList(models: List<EpoxyModel<*>>) {
        // The nested list takes ready-built Epoxy models, such as the one per choice from
        // ApkTypeListFrag; each call replaces the whole set.
        viewBinding.rvRvItemApkTypeFilterChoices.setModels(models)
    }
}
