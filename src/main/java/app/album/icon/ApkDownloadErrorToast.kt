package app.album.icon

import android.content.Context
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import util.ErrorHandler

/** Toasts a failed request, as [ErrorHandler] does, under the names its callers use. */
object ApkDownloadErrorToast {

    fun show(error: Throwable, fragment: Fragment, @StringRes fallback: Int? = null) =
        ErrorHandler.handle(error, fragment, fallback)

    fun showError(error: Throwable, context: Context, @StringRes fallback: Int? = null) =
        ErrorHandler.handle(error, context, fallback)

    fun toastError(error: Throwable, fragment: Fragment) = ErrorHandler.handle(error, fragment)
}
