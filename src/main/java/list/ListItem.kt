package list

/** An item of a paged list: [uniqueId] tells items apart, [last] is the paging key after it. */
interface ListItem {
    val uniqueId: String
    val last: String
}
