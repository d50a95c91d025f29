/*
 * Writes the IM SDK's log lines to Android's logcat under one tag, at a priority fixed when the
 * logger is built.
 */
package im

import android.util.Log
import com.dreamtee.csdk.framework.component.log.LogLevel
import com.dreamtee.csdk.framework.component.log.impl.ILog

/** Writes the IM SDK's log lines to logcat under [name]. */
class ImLogger(private val name: String, private val level: LogLevel) : ILog {
    override fun log(message: String, error: Throwable?) {
        // The level belongs to the instance, so every line goes out at that one priority whatever
        // it says.
        when (level) {
            LogLevel.ERROR -> Log.e(name, message, error)
            LogLevel.WARN -> Log.w(name, message, error)
            LogLevel.INFO -> Log.i(name, message, error)
            LogLevel.DEBUG -> Log.d(name, message, error)
        }
    }
}
