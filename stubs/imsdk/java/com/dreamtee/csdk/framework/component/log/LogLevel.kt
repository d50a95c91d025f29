// Stand-in for the IM SDK com.dreamtee.csdk (served by no registry): only the members the app calls.
package com.dreamtee.csdk.framework.component.log

/** Levels below the one set with Csdk.setLogLevel are not logged. */
enum class LogLevel { DEBUG, INFO, WARN, ERROR }
