package app.error

import android.util.Log

/** Reports errors that no caller can answer (to the log). */
object ErrorReporter {
    fun report(error: Throwable) {
        Log.e("ErrorReporter", error.message, error)
    }
}
