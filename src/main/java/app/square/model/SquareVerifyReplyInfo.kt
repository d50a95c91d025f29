package app.square.model

/** A reply waiting for review: its [content] and its writer's [nickname]. */
data class SquareVerifyReplyInfo(val id: String, val content: String, val nickname: String)
