package com.lantalin.data.network.entity.resp

/** The result of authentication. */
class RespTokenInfo
