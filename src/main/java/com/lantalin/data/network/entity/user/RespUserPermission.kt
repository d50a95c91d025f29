package com.lantalin.data.network.entity.user

/** What the signed-in user may do. */
class RespUserPermission
