package com.lantalin.data.network.entity.resp

/** One app of a store list (StoreService). */
class RespStoreApkInfo
