package chat.model

/** What the signed-in user may do in a chat. */
class ChatPermission
