/*
 * A row view for an album with a nested list of its apps. setInfo fills the icon and description,
 * setModelList hands prebuilt Epoxy models to the inner EpoxyRecyclerView, and setClick wires the
 * tap on the row itself.
 */
package com.lantalin.ui.element.traditional.page.home.index.type.rv

import android.content.Context
import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemIndexTypeContentBinding
import com.lantalin.ui.element.traditional.ext.bindClick
import com.lantalin.ui.element.traditional.ext.loadImage
import homeindex.IndexAlbumInfo

/** An album under a home tag: its icon, description and the row of its apps. */
class RvItemIndexTypeContent(context: Context) : BaseRvItemConstraintLayout<RvItemIndexTypeContentBinding>(context) {
    override val viewBinding = RvItemIndexTypeContentBinding.inflate(inflater, this)

    fun setInfo(info: IndexAlbumInfo) {
        // icon1 may be null; the null url is passed to loadImage unchanged.
        viewBinding.ivRvItemIndexTypeContentIcon.loadImage(info.icon1?.url)
        viewBinding.tvRvItemIndexTypeContentDesc.text = info.description
    }

    fun setModelList(models: List<EpoxyModel<*>>) {
        // Each call replaces the nested list's contents with the given models.
        viewBinding.rvRvItemIndexTypeContentApps.setModels(models)
    }

    fun setClick(listener: View.OnClickListener?) {
        bindClick(listener)
    }
}
