package util

import android.content.Context
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ToastUtils
import network.NetException

/**
 * Toasts a failed request: the server's own message for a server error, else the caller's
 * [StringRes] fallback, else the error's message.
 */
object ErrorHandler {

    fun handle(error: Throwable, context: Context, @StringRes fallback: Int? = null) {
        val serverMessage = (error as? NetException.ServerError)?.message?.takeIf { it.isNotBlank() }
        val text = serverMessage ?: fallback?.let(context::getString) ?: error.message ?: error.toString()
        ToastUtils.showShort(text)
    }

    /** As [handle], while [fragment] is attached; a detached screen shows nothing. */
    fun handle(error: Throwable, fragment: Fragment, @StringRes fallback: Int? = null) {
        handle(error, fragment.context ?: return, fallback)
    }
}
