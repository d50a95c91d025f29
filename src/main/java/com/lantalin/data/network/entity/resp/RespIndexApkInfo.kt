package com.lantalin.data.network.entity.resp

/** One app of the new or subscribed app lists (ApkApi.getNewGames, getSubscribedGames). */
class RespIndexApkInfo
