package com.lantalin.data.network.entity.manage.apk

/** An app's settings as a manager sees them (ApkApi.getGameManageSettings). */
class RespManageApkInfoWithManager
