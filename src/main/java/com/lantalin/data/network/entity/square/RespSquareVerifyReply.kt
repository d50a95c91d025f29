package com.lantalin.data.network.entity.square

/** A comment waiting for pre-review. */
class RespSquareVerifyReply
