package com.lantalin.data.network.entity.manage.apk

/** Body of ApkApi.updateGameDetail. */
class ReqManageApkWithManagerParam
