package com.lantalin.data.network.entity.resp

/** One category of the store's recommend list (StoreService.listRecommend), with its first apps. */
data class RespStoreCategoryInfo(
    val id: String,
    val title: String,
    val apps: List<RespStoreApkInfo>?,
)
