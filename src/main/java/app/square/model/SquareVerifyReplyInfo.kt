package app.square.model

/** A reply waiting for review. */
class SquareVerifyReplyInfo
