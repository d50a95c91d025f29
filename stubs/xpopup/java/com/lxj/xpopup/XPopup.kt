// Stands in for XPopup (com.lxj.xpopup), which no registry serves: only what the app calls.
package com.lxj.xpopup

import android.content.Context
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.CenterListPopupView
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.interfaces.OnSelectListener

/** Entry point of the popup library: a [Builder] sets the options and makes the popup. */
class XPopup {
    class Builder(private val context: Context?) {
        private var dismissOnBackPressed = true
        private var dismissOnTouchOutside = true
        private var isDestroyOnDismiss = false

        fun dismissOnBackPressed(value: Boolean) = apply { dismissOnBackPressed = value }
        fun dismissOnTouchOutside(value: Boolean) = apply { dismissOnTouchOutside = value }
        fun isDestroyOnDismiss(value: Boolean) = apply { isDestroyOnDismiss = value }

        /** Options of the library's gestures and keyboard handling; this stand-in has none of them. */
        fun enableDrag(value: Boolean) = this
        fun isViewMode(value: Boolean) = this
        fun moveUpToKeyboard(value: Boolean) = this

        fun asCustom(popupView: BasePopupView): BasePopupView = popupView.applyOptions()

        fun asConfirm(
            title: CharSequence?,
            content: CharSequence?,
            cancelBtnText: CharSequence?,
            confirmBtnText: CharSequence?,
            confirmListener: OnConfirmListener?,
            cancelListener: OnCancelListener?,
            isHideCancel: Boolean,
        ): ConfirmPopupView = ConfirmPopupView(
            requireNotNull(context), title, content, cancelBtnText, confirmBtnText, confirmListener, cancelListener, isHideCancel,
        ).applyOptions()

        fun asCenterList(title: CharSequence?, data: Array<String>, selectListener: OnSelectListener?): CenterListPopupView =
            CenterListPopupView(requireNotNull(context), title, data, selectListener).applyOptions()

        private fun <P : BasePopupView> P.applyOptions(): P = also {
            it.setOptions(dismissOnBackPressed, dismissOnTouchOutside, isDestroyOnDismiss)
        }
    }
}
