package com.lantalin.data.entity.media

/** The storage that holds a file, by the server's code [value]. */
data class OssSource(val value: Int) {

    companion object {
        /** The AWS CDN, where FileUloadRepositoryImpl uploads; its server code is not in the tree. */
        val Aws = OssSource(1)

        fun fromValue(value: Int): OssSource = OssSource(value)
    }
}
