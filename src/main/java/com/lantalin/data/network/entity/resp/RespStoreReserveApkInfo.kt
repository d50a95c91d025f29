package com.lantalin.data.network.entity.resp

import com.lantalin.data.entity.common.KeyValue
import com.lantalin.data.network.entity.common.img.RespOssImageInfo

/** One app of the store's subscribe rank (StoreService.listSubscribeRank). */
data class RespStoreReserveApkInfo(
    val id: String,
    val name: String,
    val icon: String,
    val cover: RespOssImageInfo,
    val tags: List<KeyValue>?,
)
