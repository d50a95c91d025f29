package model

import conversation.ConversationItem

/** A row the app puts at the head of the conversation list besides the IM sessions. */
data class ExtraItem(val item: ConversationItem)
