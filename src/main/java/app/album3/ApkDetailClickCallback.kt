/*
 * Click handler for an uploaded app row. When run, it sends an OpenDetail action to the given
 * action handler, carrying the row's item and its current button status.
 */
package app.album3

import com.lantalin.ui.element.compose.page.home.personal.PersonalFragment
import app.upload.LocalUploadItem

internal class ApkDetailClickCallback(
    private val onAction: (PersonalFragment.Action) -> Unit,
    private val item: LocalUploadItem
) : () -> Unit {
    override fun invoke() {
        onAction.invoke(
            PersonalFragment.Action.OpenDetail(
                btnStatus = item.btnStatus,
                item = item
            )
        )
    }
}
