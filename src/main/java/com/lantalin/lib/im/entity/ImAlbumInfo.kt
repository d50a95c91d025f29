/*
 * An album shared in a chat, whose owner id and cover are computed from the user and the icon
 * list.
 */
package com.lantalin.lib.im.entity

/** An album shared in a chat. */
data class ImAlbumInfo(
    val albumId: String,
    val user: ImSimpleUser,
    val title: String,
    val desc: String,
    val iconList: List<String>,
    val apkCount: Int,
) {
    val ownerId: String get() = user.id

    /**
     * The first icon, or null when iconList is empty.
     */
    val cover: String? get() = iconList.firstOrNull()
}
