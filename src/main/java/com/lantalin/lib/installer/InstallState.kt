package com.lantalin.lib.installer

/**
 * What the install dialog shows. [order] follows the dialog's course: a state is past another when
 * its order is higher.
 */
sealed class InstallState {

    abstract fun order(): Int

    object Idle : InstallState() {
        override fun order() = 0
    }

    object PermissionRequired : InstallState() {
        override fun order() = 1
    }

    /** A tip that ends the dialog: the install cannot start. */
    data class Message(private val messageRes: Int) : InstallState() {
        fun messageRes(): Int = messageRes
        override fun order() = 2
    }

    /** The package's info, shown before the install starts. */
    data class Text(private val text: String) : InstallState() {
        fun text(): String = text
        override fun order() = 3
    }

    data class Installing(private val progress: Step) : InstallState() {
        fun progress(): Step = progress
        override fun order() = 4

        sealed class Step {
            /** The files are being written into the system's install session. */
            object Writing : Step()

            /** The session is handed to the system; [isDone] when it was committed. */
            data class Finished(private val done: Boolean) : Step() {
                fun isDone(): Boolean = done
            }
        }
    }

    object Failed : InstallState() {
        override fun order() = 5
    }

    object Success : InstallState() {
        override fun order() = 6
    }
}
