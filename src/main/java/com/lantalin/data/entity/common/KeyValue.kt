package com.lantalin.data.entity.common

/** A [key] and its [value], such as a topic, tab or sort choice. */
data class KeyValue(val key: String, val value: String)
