package chat

/** A message found by searching a group chat. */
class GroupMessageItem
