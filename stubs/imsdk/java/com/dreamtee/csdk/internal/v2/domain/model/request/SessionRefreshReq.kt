// Stand-in for the IM SDK com.dreamtee.csdk (served by no registry): only the members the app calls.
package com.dreamtee.csdk.internal.v2.domain.model.request

/** Asks for the session list to be pushed to the session listeners again. */
class SessionRefreshReq
