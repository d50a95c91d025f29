package com.lantalin.data.network.entity.req

class ReqTopPostsParam
