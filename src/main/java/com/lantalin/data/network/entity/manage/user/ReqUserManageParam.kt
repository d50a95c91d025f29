package com.lantalin.data.network.entity.manage.user

/** The body of a user ban. */
class ReqUserManageParam
