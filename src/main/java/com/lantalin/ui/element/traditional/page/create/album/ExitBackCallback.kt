/*
 * This back callback is created disabled; once it is enabled, back presses open the exit dialog
 * instead of leaving.
 */
package com.lantalin.ui.element.traditional.page.create.album

import androidx.activity.OnBackPressedCallback

internal class ExitBackCallback(private val fragment: CreateAlbumFragment) :
    OnBackPressedCallback(false) {
    override fun handleOnBackPressed() {
        fragment.showExitDialog()
    }
}
