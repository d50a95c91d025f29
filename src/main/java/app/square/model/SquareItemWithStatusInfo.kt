package app.square.model

/** A reviewed square post with its review status. */
class SquareItemWithStatusInfo
