package com.lantalin.data.network.entity.req

/** The body of a user's collect request. */
class ReqCollectParam
