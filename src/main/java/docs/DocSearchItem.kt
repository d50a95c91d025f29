package docs

import list.ListItem

/** A file of a group's shared files, as its rows show it: the record [id] and the [type] of what it holds. */
data class DocSearchItem(val id: String, val type: Int) : ListItem {
    override val uniqueId: String get() = id
    override val last: String get() = id
}
