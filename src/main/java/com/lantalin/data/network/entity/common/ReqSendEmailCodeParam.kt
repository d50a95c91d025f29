/*
 * Request body pairing an email address with an integer type code.
 */
package com.lantalin.data.network.entity.common

data class ReqSendEmailCodeParam(
    val email: String,
    val type: Int,
)
