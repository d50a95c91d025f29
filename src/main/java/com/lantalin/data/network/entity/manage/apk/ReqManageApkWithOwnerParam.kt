package com.lantalin.data.network.entity.manage.apk

import apkparam.ApkImageParam

/** Body of ApkApi.updateOwnerSettings. */
data class ReqManageApkWithOwnerParam(
    val gameId: String,
    val description: String,
    val images: List<ApkImageParam>,
)
