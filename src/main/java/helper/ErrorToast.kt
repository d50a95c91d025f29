package helper

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ToastUtils
import com.lantalin.ui.element.traditional.R

/** Shows a failed request to the user: the server's message, else [fallback]. */
object ErrorToast {
    fun show(error: Throwable, fragment: Fragment, @StringRes fallback: Int = R.string.string_common_request_failed) {
        if (!fragment.isAdded) return
        ToastUtils.showShort(error.message?.takeIf { it.isNotBlank() } ?: fragment.getString(fallback))
    }
}
