package com.lantalin.data.network.entity.patch

/** Body of ApkApi.uploadLanguagePacks. */
class ReqCreateAppPatchParam
