/*
 * Forwards each button status change to the screen's action handler as Action.Status, so the class
 * can be passed wherever an ApkBtnStatus callback is expected.
 */
package com.lantalin.ui.element.compose.page.others.ui

import apkstatus.ApkBtnStatus
import com.lantalin.ui.element.compose.page.others.PersonalOthersActivity.Action

internal class PersonalOthersStatusFirst(
    private val onAction: (Action) -> Unit,
) : (ApkBtnStatus) -> Unit {
    override fun invoke(btnStatus: ApkBtnStatus) {
        onBtnStatusChanged(btnStatus)
    }

    /**
     * Does the wrapping, while invoke only delegates here.
     */
    private fun onBtnStatusChanged(btnStatus: ApkBtnStatus) {
        onAction(Action.Status(btnStatus))
    }
}
