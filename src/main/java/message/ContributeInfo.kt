package message

import list.ListItem

/**
 * A member's contributions to a group: the member ([userId], [nickname], [avatar]), how many apps they
 * shared ([count]) and the last one ([apkId], [apkLabel], [apkIcon]); pages go on after [last].
 */
data class ContributeInfo(
    override val uniqueId: String,
    override val last: String,
    val userId: String,
    val nickname: String,
    val avatar: String,
    val count: Int,
    val apkId: String,
    val apkLabel: String,
    val apkIcon: String,
) : ListItem
