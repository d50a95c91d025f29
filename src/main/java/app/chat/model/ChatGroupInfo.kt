package app.chat.model

/** A chat group as its manage page shows it. */
class ChatGroupInfo {
    /** A group related to this one. */
    class GroupItem
}
