/*
 * Passes one message's APK share info to ApkStatusReporter whenever this no-argument callback
 * runs.
 */
package chat.home.ui

import com.lantalin.ui.holder.impl.chat.home.ChatMessage
import te.ApkStatusReporter

internal class ApkShareLogAction(private val message: ChatMessage.ApkShareMessage): () -> Unit {
    override fun invoke() {
        ApkStatusReporter.report(message.apkShareInfo)
    }

}
