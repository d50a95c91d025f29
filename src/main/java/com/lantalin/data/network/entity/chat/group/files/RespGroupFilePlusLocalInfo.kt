package com.lantalin.data.network.entity.chat.group.files

/** A package on this device that the store knows: its [pkgName] and the store's [apkId] of it. */
data class RespGroupFilePlusLocalInfo(val apkId: String, val pkgName: String)
