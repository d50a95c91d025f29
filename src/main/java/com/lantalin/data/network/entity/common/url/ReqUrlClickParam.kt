package com.lantalin.data.network.entity.common.url

/** Asks the server what the tapped [url] opens. */
data class ReqUrlClickParam(val url: String)
