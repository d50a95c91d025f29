package com.lantalin.data.network.entity.chat.group.files

/** The packages on this device ([pkgNames]) to check against the store for group [groupId]. */
data class ReqGroupFilePlusLocalParam(val groupId: String, val pkgNames: List<String>)
