/*
 * A no-argument callback that asks the shared AppRouter to navigate back on every call.
 */
package com.lantalin.ui.element.compose.page.others.ui

import core.AppRouter

internal object PersonalOthersNoArgAction : () -> Unit {
    override fun invoke() {
        AppRouter.instance.navigateBack()
    }
}
