/*
 * Request body that carries a single URL and no other field.
 */
package com.lantalin.data.network.entity.req

data class ReqImUrlTypeParam(
    val url: String,
)
