package com.lantalin.data.entity.media

/** The storage that holds a file, by the server's code [value]. */
data class OssSource(val value: Int) {

    companion object {
        fun fromValue(value: Int): OssSource = OssSource(value)
    }
}
