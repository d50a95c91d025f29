package com.lantalin.data.network.entity.common

/** Boot data; its three parts are read with first(), second() and third() and kept in AppConfig. A part the server leaves out is null. */
data class RespInitData(
    private val first: String?,
    private val second: String?,
    private val third: String?,
) {
    fun first(): String? = first

    fun second(): String? = second

    fun third(): String? = third
}
