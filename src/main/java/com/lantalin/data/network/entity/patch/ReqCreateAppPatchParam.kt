package com.lantalin.data.network.entity.patch

import com.lantalin.data.network.entity.common.patch.ReqPatchUrlParam

/** Body of ApkApi.uploadLanguagePacks: the uploaded patch zips, their title and description, and the app's package. */
data class ReqCreateAppPatchParam(
    val zipList: List<ReqPatchUrlParam>,
    val title: String,
    val desc: String?,
    val pkgName: String,
)
