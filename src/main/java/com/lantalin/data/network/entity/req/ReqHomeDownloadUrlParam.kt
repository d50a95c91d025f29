package com.lantalin.data.network.entity.req

/** Body of ApkApi.getGameDownloadUrl. */
class ReqHomeDownloadUrlParam
