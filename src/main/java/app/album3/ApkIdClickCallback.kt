/*
 * Name click handler for an uploaded app row. It sends OpenApk with the id and name only when the
 * id passes the ApkId validity check; otherwise the click does nothing.
 */
package app.album3

import com.lantalin.common.entity.value.apk.ApkId
import com.lantalin.ui.element.compose.page.home.personal.PersonalFragment
import app.upload.LocalUploadItem

internal class ApkIdClickCallback(
    private val item: LocalUploadItem,
    private val onAction: (PersonalFragment.Action) -> Unit
) : () -> Unit {
    override fun invoke() {
        val apkId = item.apkInfo.id
        if (ApkId(apkId).isValid()) onAction.invoke(PersonalFragment.Action.OpenApk(apkId, item.apkInfo.name))
    }
}
