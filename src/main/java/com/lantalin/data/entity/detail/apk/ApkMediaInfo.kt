package com.lantalin.data.entity.detail.apk

/** A media link of an app on its related page. */
class ApkMediaInfo
