package com.lantalin.data.network.entity.posts.normal

import com.lantalin.data.network.entity.common.video.ReqVideoUrlParam
import media.ContactBox

/** Body for creating or editing a posts entry; [tags] are its topics' keys joined by commas, as the audit sends them; [groupId] the group it goes to, if any; [video] its video, if it has one. */
data class ReqCreateOrEditPostsParam(
    val content: String,
    val tags: String,
    val images: List<ContactBox>,
    val groupId: String?,
    val video: ReqVideoUrlParam? = null,
)
