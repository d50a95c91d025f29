/*
 * The server's answer after a group is created, giving the new group's id and customId.
 */
package com.lantalin.data.network.entity.resp.message

data class RespCreateGroupResult(
    val groupId: String,
    val customId: String,
)
