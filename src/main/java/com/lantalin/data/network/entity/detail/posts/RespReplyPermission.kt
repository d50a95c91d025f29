package com.lantalin.data.network.entity.detail.posts

/** The answer to a comment review. */
class RespReplyPermission
