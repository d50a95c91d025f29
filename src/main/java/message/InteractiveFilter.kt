package message

/** Which interactions the interactive list shows; [type] is sent as the log filter. */
class InteractiveFilter(val type: Int?)
