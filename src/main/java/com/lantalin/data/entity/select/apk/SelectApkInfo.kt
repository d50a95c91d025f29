package com.lantalin.data.entity.select.apk

/** An apk offered by the apk picker; [RemoteApk] is one on the server. */
sealed class SelectApkInfo {

    class RemoteApk : SelectApkInfo()
}
