package com.lantalin.ui.element.traditional.page.home.store

import android.view.View
import androidx.fragment.app.Fragment
import app.store.epoxy.StoreAreaSelectModel
import com.lantalin.data.repository.store.StoreAreaParam
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.dialog.BaseDialog
import com.lantalin.ui.element.traditional.databinding.DialogStoreAreaSelectBinding
import storearea.StoreAreaIcons

/**
 * The store areas, under the search box: the current one is marked, picking another hands it to
 * [updateArea] and closes the list.
 */
class StoreAreaSelectDialog(context: Fragment, private val updateArea: (StoreAreaParam) -> Unit) :
    BaseDialog<DialogStoreAreaSelectBinding>(context, R.layout.dialog_store_area_select) {

    private var curArea: StoreAreaParam? = null

    override fun bindView(view: View): DialogStoreAreaSelectBinding = DialogStoreAreaSelectBinding.bind(view)

    /** Marks [area] as the current one (in the list too while it shows). */
    fun selectArea(area: StoreAreaParam) {
        curArea = area
        if (isShowing) showAreas()
    }

    fun showSearch(anchor: View) {
        showPopupWindow(anchor)
        showAreas()
    }

    private fun showAreas() {
        requireBinding().rvStoreAreaSelect.setModels(StoreAreaIcons.areas.map { param ->
            StoreAreaSelectModel()
                .id(param.reqValue)
                .param(param)
                .isCurrent(param == curArea)
                .onClick { model, _, _, _ ->
                    updateArea(model.param)
                    dismiss()
                }
        })
    }
}
