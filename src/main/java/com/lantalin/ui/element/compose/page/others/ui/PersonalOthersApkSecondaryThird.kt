/*
 * Wraps the incoming apk id in Action.ApkSecondary and hands it to onAction, keeping no state
 * between calls.
 */
package com.lantalin.ui.element.compose.page.others.ui

import com.lantalin.ui.element.compose.page.others.PersonalOthersActivity.Action

internal class PersonalOthersApkSecondaryThird(
    private val onAction: (Action) -> Unit,
) : (String) -> Unit {
    override fun invoke(apkId: String) {
        onAction(Action.ApkSecondary(apkId))
    }
}
