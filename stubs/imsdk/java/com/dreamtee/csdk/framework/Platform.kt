// Stand-in for the IM SDK com.dreamtee.csdk (served by no registry): only the members the app calls.
package com.dreamtee.csdk.framework

enum class Platform { ANDROID }
