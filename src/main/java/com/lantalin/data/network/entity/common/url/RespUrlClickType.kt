package com.lantalin.data.network.entity.common.url

/**
 * What a link leads to: [type] 1 a web page ([url]), 2 an in-app action ([route], [actionId]),
 * 3 a deeplink ([tag]).
 */
data class RespUrlClickType(
    val type: Int,
    val url: String?,
    val route: String?,
    val tag: String?,
    val actionId: Int?,
)
