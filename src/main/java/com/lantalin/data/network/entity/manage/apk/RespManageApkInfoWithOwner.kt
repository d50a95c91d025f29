package com.lantalin.data.network.entity.manage.apk

/** An app's settings as its owner sees them (ApkApi.getOwnerSettings). */
class RespManageApkInfoWithOwner
