package app.square.model

/** A reply waiting for review: its [content], its writer's [nickname] and when it was written ([time]). */
data class SquareVerifyReplyInfo(val id: String, val content: String, val nickname: String, val time: Long = 0)
