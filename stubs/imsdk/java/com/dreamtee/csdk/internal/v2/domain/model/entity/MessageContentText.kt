// Stand-in for the IM SDK com.dreamtee.csdk (served by no registry): only the members the app calls.
package com.dreamtee.csdk.internal.v2.domain.model.entity

/** A text message's body; its words are never null (one stored field, the base's). */
class MessageContentText(text: String) : MessageContent("HT:text", text) {
    override val text: String get() = super.text!!
}
