package popup

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

/** The app's popups (confirm, list, custom) built through XPopup under plain names. */
class PopupDialog {

    class Builder(context: Context?) {
        private val builder = XPopup.Builder(context)

        fun destroyOnDismiss(value: Boolean): Builder = apply { builder.isDestroyOnDismiss(value) }

        fun dismissOnBackPressed(value: Boolean): Builder = apply { builder.dismissOnBackPressed(value) }

        /** A list titled [title]; a click on a row dismisses it and runs [onSelect] with its position and text. */
        fun asList(title: CharSequence?, items: Array<String>, onSelect: (Int, String) -> Unit): BasePopupView =
            builder.asCenterList(title, items) { position, text -> onSelect(position, text) }

        /** A confirm dialog with the default buttons; confirming runs [onConfirm]. */
        fun asConfirm(title: CharSequence?, content: CharSequence?, onConfirm: () -> Unit): BasePopupView =
            builder.asConfirm(title, content, null, null, { onConfirm() }, null, false)

        fun asCustom(popupView: BasePopupView): BasePopupView = builder.asCustom(popupView)
    }
}
