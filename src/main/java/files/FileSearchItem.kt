package files

/** A file found by a group's media search. */
class FileSearchItem
