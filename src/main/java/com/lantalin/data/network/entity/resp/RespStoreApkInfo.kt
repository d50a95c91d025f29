package com.lantalin.data.network.entity.resp

import com.lantalin.data.entity.common.KeyValue
import com.lantalin.data.network.entity.common.img.RespOssImageInfo

/** One app of a store list (StoreService); [tags] may be left out. */
data class RespStoreApkInfo(
    val id: String,
    val name: String,
    val icon: String,
    val cover: RespOssImageInfo,
    val tags: List<KeyValue>?,
)
