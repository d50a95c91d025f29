package app.square.model

/** An app in the square's app search. */
class SquareAppItem
