package app.model

/** A user the user search found. */
class UserItem
