package com.lantalin.data.network.entity.manage.apk

import com.lantalin.data.network.entity.common.img.RespOssImageInfo

/** An app's settings as its owner sees them (ApkApi.getOwnerSettings). */
data class RespManageApkInfoWithOwner(
    val images: List<RespOssImageInfo>?,
    val description: String?,
)
