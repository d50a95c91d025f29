package com.lantalin.data.entity.common

import com.lantalin.data.entity.uload.UloadStatus

/** An image picked for something being made: one on this device with its upload, or one already on the server. */
sealed class CreateImageInfo {

    /** A file on this device ([Upload.path]) and where its upload stands. */
    data class LocalImg(val upload: Upload) : CreateImageInfo()

    data class RemoteImg(val url: String) : CreateImageInfo()

    data class Upload(val path: String, val status: UloadStatus)
}
