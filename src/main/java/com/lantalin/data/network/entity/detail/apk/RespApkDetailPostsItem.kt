package com.lantalin.data.network.entity.detail.apk

/** A newest posts entry on an app's page. */
class RespApkDetailPostsItem
