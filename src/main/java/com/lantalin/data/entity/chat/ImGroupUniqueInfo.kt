package com.lantalin.data.entity.chat

/** A group just created: the server's [groupId] and its IM room's [customId]. */
data class ImGroupUniqueInfo(val groupId: String, val customId: String)
