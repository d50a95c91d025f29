package chat.home.ui

import com.lantalin.lib.im.entity.ImSimpleApkInfo
import te.ApkStatusReporter

/**
 * Only the app id is passed on to ApkStatusReporter.
 */
internal class ApkInstallAction(private val info: ImSimpleApkInfo) : () -> Unit {
  override fun invoke() {
    ApkStatusReporter.report(info.id)
  }
}
