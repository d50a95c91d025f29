// Stand-in for the IM SDK com.dreamtee.csdk (served by no registry): only the members the app calls.
package com.dreamtee.csdk.internal.v2.domain.model.request

/** Marks the session read up to and including sequence [seq]. */
class SessionReadMarkReq(val seq: Long)
