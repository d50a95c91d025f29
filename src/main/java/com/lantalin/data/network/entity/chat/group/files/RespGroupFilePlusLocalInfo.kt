package com.lantalin.data.network.entity.chat.group.files

/** A package on this device that the store knows: its [pkgName], the store's [apkId] of it and whether the group has it ([isAdd]). */
data class RespGroupFilePlusLocalInfo(val apkId: String, val pkgName: String, val isAdd: Boolean)
