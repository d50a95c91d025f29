/*
 * Plain value holder for a local app package's identity, display data, version and SHA-256 digest.
 */
package group.file

data class GroupFilePlusLocalInfo(
        val apkId: String,
        val pkgName: String,
        val iconPath: String,
        val label: String,
        val versionCode: Long,
        val versionName: String,
        val sha256: String
)
