package dialog

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

/** Shows a popup through XPopup's builder, under the names its callers use. */
class DialogBuilder {
    class Builder(context: Context) {
        private val builder = XPopup.Builder(context)

        fun destroyOnDismiss(value: Boolean) = apply { builder.isDestroyOnDismiss(value) }

        fun withContent(popupView: BasePopupView): BasePopupView = builder.asCustom(popupView)
    }
}
