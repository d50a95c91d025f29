// Stand-in for the IM SDK com.dreamtee.csdk (served by no registry): only the members the app calls.
package com.dreamtee.csdk.internal.v2.domain.enums

/** OLDEST pages back in time from a message (or from the newest), giving each page oldest first. */
enum class QueryDirection { OLDEST }
