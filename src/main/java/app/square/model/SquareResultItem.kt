package app.square.model

/** A row of the square's combined search. */
class SquareResultItem
