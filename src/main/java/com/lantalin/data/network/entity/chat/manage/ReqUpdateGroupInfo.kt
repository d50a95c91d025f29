package com.lantalin.data.network.entity.chat.manage

/** A change to a group's info: only the parts given (title, notice, description or avatar) change. */
data class ReqUpdateGroupInfo(
    val groupId: String,
    val title: String? = null,
    val notice: String? = null,
    val desc: String? = null,
    val avatar: String? = null,
)
