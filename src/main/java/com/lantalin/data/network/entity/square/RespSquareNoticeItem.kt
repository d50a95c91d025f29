package com.lantalin.data.network.entity.square

/** A square notice. */
class RespSquareNoticeItem
