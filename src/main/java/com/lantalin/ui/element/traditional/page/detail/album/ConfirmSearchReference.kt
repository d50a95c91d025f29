/*
 * Wraps the view model's confirmSearch as a plain string callback, so a search query can go
 * wherever a function is expected.
 */
package com.lantalin.ui.element.traditional.page.detail.album

import com.lantalin.ui.holder.impl.detail.album.AlbumDetailVM

internal class ConfirmSearchReference(
    private val viewModel: AlbumDetailVM,
) : (String) -> Unit {
    override fun invoke(p1: String) {
        viewModel.confirmSearch(p1)
    }
}
