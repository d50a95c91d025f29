/*
 * Builds a centered popup from one HomeNoticeInfo. The layout comes from getImplLayoutId, and
 * onCreate binds the inflated view, fills in the title and content, and appends one tinted
 * TextView for each link. Taps go back through the two callbacks, so the dialog itself navigates
 * nowhere and holds no state beyond the notice.
 */
package com.lantalin.ui.element.traditional.page.home

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.databinding.DialogHomeNoticeBinding
import com.lxj.xpopup.core.CenterPopupView
import home.notice.HomeNoticeInfo

/** The home notice: its title, content and links; a tapped link goes to [onLink], Close to [onClose]. */
@SuppressLint("ViewConstructor")
class HomeNoticeDialog(
    context: Context,
    private val notice: HomeNoticeInfo,
    private val onLink: (String) -> Unit,
    private val onClose: () -> Unit,
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_home_notice

    override fun onCreate() {
        super.onCreate()
        val viewBinding = DialogHomeNoticeBinding.bind(popupImplView)
        viewBinding.tvHomeNoticeTitle.text = notice.title
        viewBinding.tvHomeNoticeContent.text = notice.content
        // Each entry in action becomes its own row, in list order. An empty list leaves the links
        // container with no rows.
        notice.action.forEach { url ->
            viewBinding.llHomeNoticeLinks.addView(TextView(context).apply {
                text = url
                setTextColor(context.getColor(R.color.colorPrimary))
                setOnClickListener { onLink(url) }
            })
        }
        // dismiss is called before onClose, so the callback runs after the popup has been told to
        // close.
        viewBinding.tvHomeNoticeClose.setOnClickListener {
            dismiss()
            onClose()
        }
    }
}
