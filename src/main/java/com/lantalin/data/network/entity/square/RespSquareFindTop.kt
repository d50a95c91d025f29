package com.lantalin.data.network.entity.square

/** The square's header: the apps whose communities it lists. */
data class RespSquareFindTop(val appIds: List<String>? = null)
