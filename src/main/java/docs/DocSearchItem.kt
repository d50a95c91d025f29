package docs

/** A note found by a group's media search. */
class DocSearchItem
