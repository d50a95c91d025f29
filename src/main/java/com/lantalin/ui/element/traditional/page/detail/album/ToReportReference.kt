/*
 * No-argument callback that calls the fragment's toReport each time it is invoked.
 */
package com.lantalin.ui.element.traditional.page.detail.album

internal class ToReportReference(
    private val fragment: AlbumDetailFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.toReport()
    }
}
