package com.lantalin.data.network.entity.resp

/** One app of the store's subscribe rank (StoreService.listSubscribeRank). */
class RespStoreReserveApkInfo
