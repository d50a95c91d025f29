// Stand-in for the IM SDK com.dreamtee.csdk (served by no registry): only the members the app calls.
package com.dreamtee.csdk.internal.v2.domain.model.entity

/** A message's body; [text] is the words of a text message or the JSON of a custom one. */
open class MessageContent(val typeStr: String, open val text: String?)
