/*
 * Request body holding one integer type code and nothing else.
 */
package com.lantalin.data.network.entity.chat.group.create

data class ReqGroupCreateParam(
    val type: Int,
)
