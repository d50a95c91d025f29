package message

/** An entry in the user's interactive list. */
class InteractiveInfo
