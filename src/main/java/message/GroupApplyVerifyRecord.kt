package message

/** A request to join one of the user's groups, waiting for review. */
class GroupApplyVerifyRecord
