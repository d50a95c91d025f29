package com.lantalin.data.network.entity.personal

/** A user in the fans, following and new-user lists of a profile. */
class RespPersonalUserItem
