package com.lantalin.data.network.entity.reply.create.req

class ReqCreateTopReplyParam
