package com.lantalin.data.network.entity.resp.message

/**
 * One entry of the server's message log; in a group's contribution log, a member ([userId], [nickname], [avatar]),
 * how many apps they shared ([count]) and the last one ([apkId], [apkLabel], [apkIcon]).
 */
data class RespMessageLog(
    val id: String,
    val userId: String?,
    val nickname: String?,
    val avatar: String?,
    val count: Int,
    val apkId: String?,
    val apkLabel: String?,
    val apkIcon: String?,
)
