/*
 * Renders one row of the uploaded app list as a personal card. The card's state text is either the
 * install time or the update time, and its name and detail clicks are wired to the shared action
 * handler through callbacks that hold this row's item.
 */
package app.album3

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.blankj.utilcode.util.StringUtils
import com.lantalin.ui.element.compose.page.home.personal.PersonalFragment
import com.lantalin.ui.element.traditional.R
import app.upload.LocalUploadItem
import ui.apk.Formatters

class ApkItemContent(
    private val items: List<LocalUploadItem>,
    private val onAction: (PersonalFragment.Action) -> Unit
) {
    @Composable
    fun invoke(p1: LazyItemScope, index: Int) {
        // The index must fall inside items, or the lookup throws.
        val wrapper = items[index]
        // An update after the install shows the update text, otherwise the install text
        val timeString = if (wrapper.installTime < wrapper.updateTime) {
            // The comparison is strict, so equal times fall to the install text: install 100 with
            // update 100 shows the install text, while install 100 with update 200 shows the
            // update text with 200 formatted.
            StringUtils.getString(
                R.string.string_home_personal_play_update_time_format,
                Formatters.DurationFormatter.format(wrapper.updateTime)
            )
        } else {
            StringUtils.getString(
                R.string.string_home_personal_play_install_time_format,
                Formatters.DurationFormatter.format(wrapper.installTime)
            )
        }
        // Owner clicks do nothing here, unlike name and detail clicks.
        PersonalCards.ItemCard(
            name = wrapper.apkInfo.name,
            owner = wrapper.apkInfo.owner,
            stateString = timeString,
            btnStatus = wrapper.btnStatus,
            onNameClick = ApkIdClickCallback(wrapper, onAction),
            onDetailClick = ApkDetailClickCallback(onAction, wrapper),
            onOwnerClick = NoOpApkCallback
        )
    }
}
