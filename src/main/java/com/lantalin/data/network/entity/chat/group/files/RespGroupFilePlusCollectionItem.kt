package com.lantalin.data.network.entity.chat.group.files

/** One file of a group's shared files: its record [id] and its [type] (an app or an album). */
data class RespGroupFilePlusCollectionItem(val id: String, val type: Int)
