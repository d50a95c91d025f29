// Stand-in for the IM SDK's class, not served by any registry. The tree only passes it around and
// compares it with ==; the SDK's own selectors (group, private, custom channel) extend it.
package com.dreamtee.csdk.internal.v2.domain.model.entity

abstract class SessionSelector
