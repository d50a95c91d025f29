package com.lantalin.data.network.entity.detail.posts

class RespPostsReplySecondaryInfo
