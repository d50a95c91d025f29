package com.lantalin.data.network.entity.resp

/** One entry of ApkApi.getStockRecord. */
class RespIndexStockRecord
