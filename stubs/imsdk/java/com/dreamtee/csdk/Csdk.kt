// Stand-in for the IM SDK com.dreamtee.csdk (served by no registry): only the members the app calls.
package com.dreamtee.csdk

import com.dreamtee.csdk.framework.component.log.LogLevel
import com.dreamtee.csdk.framework.component.log.impl.ILog

/** Entry point: [V2] is this process's client. */
object Csdk {
    @Volatile
    private var client = CsdkClient()

    @Volatile
    private var level = LogLevel.ERROR

    @Volatile
    private var factory: ((String, LogLevel) -> ILog)? = null

    @JvmStatic
    fun V2(): CsdkClient = client

    /** Signs this process's client out and gives a new one, as a new process starts (the tests' next Application). */
    @JvmStatic
    fun reset() {
        client.closed = true
        ImServer.logout(client)
        client = CsdkClient()
    }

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
