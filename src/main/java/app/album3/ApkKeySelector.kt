/*
 * Maps an upload item to its apkInfo key, which may be null.
 */
package app.album3

import app.upload.LocalUploadItem

internal object ApkKeySelector : (LocalUploadItem) -> Any? {
    override fun invoke(p1: LocalUploadItem): Any? {
        return p1.apkInfo.key
    }
}
