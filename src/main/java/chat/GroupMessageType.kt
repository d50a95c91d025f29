package chat

/** The kind of message a group-chat search looks for. */
class GroupMessageType
