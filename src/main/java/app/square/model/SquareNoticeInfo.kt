package app.square.model

/** A notice shown above the square feed. */
class SquareNoticeInfo
