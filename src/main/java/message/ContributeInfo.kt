package message

import list.ListItem

/** A contribution in the user's contribute list; pages go on after [last]. */
data class ContributeInfo(
    override val uniqueId: String,
    override val last: String,
) : ListItem
