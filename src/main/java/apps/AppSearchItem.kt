package apps

/** An app found by a group's media search. */
class AppSearchItem
