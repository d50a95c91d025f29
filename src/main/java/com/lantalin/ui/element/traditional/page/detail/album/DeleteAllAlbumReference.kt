/*
 * No-argument callback that calls the fragment's showDeleteAllDialog each time it is invoked.
 */
package com.lantalin.ui.element.traditional.page.detail.album

internal class DeleteAllAlbumReference(
    private val fragment: AlbumDetailFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.showDeleteAllDialog()
    }
}
