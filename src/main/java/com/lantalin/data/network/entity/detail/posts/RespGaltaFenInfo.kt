package com.lantalin.data.network.entity.detail.posts

/** A posts' detail. */
class RespGaltaFenInfo
