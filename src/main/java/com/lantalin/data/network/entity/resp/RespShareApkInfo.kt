package com.lantalin.data.network.entity.resp

/** The user's invite information. */
class RespShareApkInfo
