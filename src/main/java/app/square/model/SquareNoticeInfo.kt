package app.square.model

/** A notice shown above the square feed: its title and the group a click joins. */
data class SquareNoticeInfo(
    val title: String,
    val groupId: String,
    val groupType: String,
)
