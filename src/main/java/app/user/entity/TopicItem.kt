package app.user.entity

/** A topic found by a user's topic search. */
class TopicItem
