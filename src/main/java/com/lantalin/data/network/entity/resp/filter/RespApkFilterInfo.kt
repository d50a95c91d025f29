package com.lantalin.data.network.entity.resp.filter

import com.lantalin.data.entity.common.KeyValue

/** The app tags to filter by (ApkApi.getGameTags): rows, each the request [Row.key] it sets, its title and its choices. */
data class RespApkFilterInfo(val list: List<Row>?) {
    data class Row(val key: String, val title: String?, val items: List<KeyValue>?)
}
