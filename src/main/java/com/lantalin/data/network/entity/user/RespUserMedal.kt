package com.lantalin.data.network.entity.user

/** A medal of a user. */
class RespUserMedal
