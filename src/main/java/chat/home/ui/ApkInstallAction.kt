package chat.home.ui

import com.lantalin.lib.im.entity.ImSimpleApkInfo
import navigation.ApkStatusReporter

/**
 * Only the package name is passed on to ApkStatusReporter.
 */
private class ApkInstallAction(private val info: ImSimpleApkInfo) : () -> Unit {
  override fun invoke() {
    ApkStatusReporter.report(info.packageName)
  }
}
