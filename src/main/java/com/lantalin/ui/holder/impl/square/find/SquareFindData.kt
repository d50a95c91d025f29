package com.lantalin.ui.holder.impl.square.find

import com.lantalin.data.entity.apk.simple.SimpleApkInfo2
import com.lantalin.data.entity.common.KeyValue

/** What the square's find page shows: its topic [tabs], its [moduleApps], and the search words its pages list ([extraData]). */
data class SquareFindData(
    val tabs: List<KeyValue>,
    val moduleApps: List<SimpleApkInfo2>,
    val extraData: String,
)
