package com.lantalin.data.network.entity.resp

/** One category of the store's recommend list (StoreService.listRecommend). */
class RespStoreCategoryInfo
