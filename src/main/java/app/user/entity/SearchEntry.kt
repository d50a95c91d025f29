package app.user.entity

/** An entry found by a user's entry search. */
class SearchEntry
