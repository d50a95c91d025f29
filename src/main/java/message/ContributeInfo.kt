package message

/** A contribution in the user's contribute list. */
class ContributeInfo
