package com.lantalin.data.network.entity.user

/** A game in a user's download history. */
class RespUserDloadRecord
