/*
 * Holds one installed package's name, version, install time, hash, game and system flags, path and
 * size, sent in lists by ApkRemoteApi.postApkList.
 */
package app.apk.remote

data class PostApkInfo(
    val label: String,
    val pkgName: String,
    val versionCode: Long,
    val versionName: String?,
    val installTime: Long,
    val sha256: String,
    val isGame: Boolean,
    val isSystem: Boolean,
    val path: String,
    val size: Long,
)
