package chat

/** A group as the app's server describes it, matched to its conversation by [customId]. */
data class GroupInfo(val customId: String, val iconUrl: String?, val title: String?, val groupRole: GroupType)
