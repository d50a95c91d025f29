package com.lantalin.data.network.entity.posts.normal

import media.ContactBox

/** Body for creating or editing a posts entry; [tags] are its topics' keys joined by commas, as the audit sends them; [groupId] the group it goes to, if any. */
data class ReqCreateOrEditPostsParam(
    val content: String,
    val tags: String,
    val images: List<ContactBox>,
    val groupId: String?,
)
