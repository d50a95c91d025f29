package util

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/** Toasts a failed request of [fragment]'s, as [ErrorHandler] does. */
object ErrorTip {
    fun show(error: Throwable, fragment: Fragment, @StringRes fallback: Int? = null) =
        ErrorHandler.handle(error, fragment, fallback)
}
