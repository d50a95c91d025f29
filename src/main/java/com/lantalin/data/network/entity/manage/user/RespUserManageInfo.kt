package com.lantalin.data.network.entity.manage.user

/** A user's preset settings within a group chat. */
class RespUserManageInfo
