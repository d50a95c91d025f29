package com.lantalin.ui.element.traditional.page.detail.posts.dialog

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.page.detail.posts.item.GaltaFenMoreModel
import com.lxj.xpopup.core.BasePopupView

/** What may be done with a post: one [GaltaFenMoreModel] row per option, each closing the list and running its action. */
class GaltaFenMoreDialog(
    context: Context,
    private val options: List<Pair<Int, () -> Unit>>,
) : BasePopupView(context) {

    override fun initPopupContent() {
        val list = EpoxyRecyclerView(context).apply {
            id = R.id.rvGaltaFenMore
            // One option under another (a wrap-content list would otherwise run sideways).
            layoutManager = LinearLayoutManager(context)
            isClickable = true
            setBackgroundColor(0xFFFFFFFF.toInt())
        }
        list.setModels(options.map { (text, action) -> option(text, action) })
        addView(list, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
    }

    private fun option(@StringRes text: Int, action: () -> Unit) = GaltaFenMoreModel()
        .setDescription(context.getString(text))
        .setTitleRes(text)
        .setTitleColorRes(0xFF333333.toInt())
        .setOnClick {
            dismiss()
            action()
        }
}
