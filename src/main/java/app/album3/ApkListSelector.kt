/*
 * Extracts the upload item list from an app list state, returning the state's own list.
 */
package app.album3

import viewmodel.ApkListState
import app.upload.LocalUploadItem

internal object ApkListSelector : (ApkListState) -> List<LocalUploadItem> {
    override fun invoke(p1: ApkListState): List<LocalUploadItem> = p1.items
}
