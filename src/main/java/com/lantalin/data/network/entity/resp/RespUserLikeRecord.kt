package com.lantalin.data.network.entity.resp

/** A game that a user liked. */
class RespUserLikeRecord
