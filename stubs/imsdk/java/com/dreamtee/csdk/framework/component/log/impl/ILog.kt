// Stand-in for the IM SDK com.dreamtee.csdk (served by no registry): only the members the app calls.
package com.dreamtee.csdk.framework.component.log.impl

/** A logger the app's log factory gives the SDK. */
interface ILog {
    fun log(message: String, error: Throwable?)
}
