package com.lantalin.data.network.entity.square

/** The square's header. */
class RespSquareFindTop
