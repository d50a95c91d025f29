/*
 * Request body that binds an email to the account, sent with a code and a type.
 */
package com.lantalin.data.network.entity.user

data class ReqBindEmailParam(
    val code: String,
    val email: String,
    val type: Int,
)
