package com.lantalin.data.network.entity.chat.group.files

/** An app the user liked, which may be added to a group's files: its [id], [icon], [label] and whether the group has it ([isAdd]). */
data class RespGroupFilePlusLikeItem(val id: String, val icon: String, val label: String, val isAdd: Boolean)
