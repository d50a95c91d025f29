package app.content

/** A reply or comment found by a user's content search. */
class ContentItem
