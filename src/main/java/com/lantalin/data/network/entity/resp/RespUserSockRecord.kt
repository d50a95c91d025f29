package com.lantalin.data.network.entity.resp

/** A recruit record of a user. */
class RespUserSockRecord
