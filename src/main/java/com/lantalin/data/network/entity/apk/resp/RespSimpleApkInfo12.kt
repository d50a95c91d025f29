package com.lantalin.data.network.entity.apk.resp

/** One app of a group's app page (ApkApi.getGroupGamePage). */
class RespSimpleApkInfo12
