package app.square.model

/** A note in the square's note search. */
class SquareNoteItem
