package com.lantalin.ui.element.traditional.page.create.album

// Stops intercepting back presses before leaving the page.
internal class DiscardClickHandler(private val fragment: CreateAlbumFragment): () -> Unit {
    override fun invoke() {
        // Disabling before finishing keeps ExitBackCallback from showing the exit dialog again.
        fragment.backCallback.isEnabled = false
        fragment.closePage()
    }
}
