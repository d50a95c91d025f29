package com.lantalin.data.entity.share

/** The text to share for [request]. */
data class ShareTextResult(val request: ShareTextRequest, val text: String)
