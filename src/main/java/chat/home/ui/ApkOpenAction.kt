/*
 * Opens a local APK message by first sending an OpenApk event carrying its client message id to
 * the screen's handler, then navigating to the manage-record page with Dload.
 */
package chat.home.ui

import com.lantalin.ui.element.compose.page.chat.home.ChatHomeActivity
import com.lantalin.ui.holder.impl.chat.home.ChatMessage.LocalApkMessage
import com.lantalin.ui.holder.impl.manage.record.ManageRecordArgs
import router.ManageRecordNavigator

internal class ApkOpenAction(
    private val onEvent: (ChatHomeActivity.ChatHomeEvent) -> Unit,
    private val message: LocalApkMessage,
) : () -> Unit {
  override fun invoke() {
    onEvent(ChatHomeActivity.ChatHomeEvent.OpenApk(message.clientMsgId))
    ManageRecordNavigator.navigate(ManageRecordArgs.Dload)
  }
}
