package com.lantalin.data.network.entity.chat.verify

/** A request to join a group as the server lists it: the id auditApply takes, the applicant's and the group's names. */
data class RespGroupApplyVerifyRecord(
    val id: String,
    val nickname: String,
    val groupName: String,
)
