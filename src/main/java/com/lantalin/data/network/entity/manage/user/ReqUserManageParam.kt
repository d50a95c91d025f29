package com.lantalin.data.network.entity.manage.user

import app.user.entity.ManageParam

/** The body of a user ban: the user and the settings a manager changes. */
data class ReqUserManageParam(
    val userId: String,
    val param: ManageParam,
)
