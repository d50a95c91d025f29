package app.chat.model

/** A chat group as its manage page shows it: whether anyone may enter ([isOpen]) and whether it is hidden. */
data class ChatGroupInfo(
    val isOpen: Boolean,
    val isHidden: Boolean,
) {
    /** A group related to this one. */
    class GroupItem
}
