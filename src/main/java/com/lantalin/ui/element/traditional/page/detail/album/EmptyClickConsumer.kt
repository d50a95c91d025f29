/*
 * Click handler for button status actions that ignores every action it receives and returns Unit.
 */
package com.lantalin.ui.element.traditional.page.detail.album

import apkstatus.ApkBtnStatus

internal object EmptyClickConsumer : (ApkBtnStatus.State.Action) -> Unit {
    override fun invoke(p1: ApkBtnStatus.State.Action) = Unit
}
