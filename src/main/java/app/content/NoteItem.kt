package app.content

/** A note in a user's note list. */
class NoteItem
