package com.lantalin.data.network.entity.common.video

import com.lantalin.data.network.entity.common.img.ReqImageUrlParam

/** An uploaded video sent to the server: its [cover] image and the [video] file. */
data class ReqVideoUrlParam(
    val cover: ReqImageUrlParam,
    val video: VideoInfo,
) {
    /** The video file: its [path] and codec [type] code. */
    data class VideoInfo(
        val path: String,
        val type: Int,
    )
}
