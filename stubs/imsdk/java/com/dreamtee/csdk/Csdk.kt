// Stand-in for the IM SDK com.dreamtee.csdk (served by no registry): only the members the app calls.
package com.dreamtee.csdk

import com.dreamtee.csdk.framework.component.log.LogLevel
import com.dreamtee.csdk.framework.component.log.impl.ILog

/** Entry point: [V2] is this process's client. */
object Csdk {
    private val client by lazy { CsdkClient() }

    @Volatile
    private var level = LogLevel.ERROR

    @Volatile
    private var factory: ((String, LogLevel) -> ILog)? = null

    @JvmStatic
    fun V2(): CsdkClient = client

    @JvmStatic
    fun setLogLevel(level: LogLevel) {
        this.level = level
    }

    @JvmStatic
    fun setLogFactory(factory: (String, LogLevel) -> ILog) {
        this.factory = factory
    }

    internal fun log(name: String, level: LogLevel, message: String, error: Throwable? = null) {
        if (level >= this.level) factory?.invoke(name, level)?.log(message, error)
    }
}
