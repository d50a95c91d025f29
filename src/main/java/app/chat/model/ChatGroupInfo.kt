package app.chat.model

/**
 * A chat group as its manage page shows it: whether anyone may enter ([isOpen]), whether it is hidden, its name, description, notice and avatar,
 * and the user level from which joining is automatic ([autoJoinLevel]).
 */
data class ChatGroupInfo(
    val isOpen: Boolean,
    val isHidden: Boolean,
    val name: String,
    val desc: String,
    val notice: String,
    val avatar: String,
    val autoJoinLevel: Int,
) {
    /** A group related to this one. */
    class GroupItem
}
