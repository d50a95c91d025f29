/*
 * Renders one row of the liked app list as a personal card with the enter button shown. The card
 * shows the app's name and owner and a formatted like time.
 */
package app.album3

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import apkstatus.ApkBtnStatus
import com.blankj.utilcode.util.StringUtils
import com.lantalin.ui.element.traditional.R
import app.user.entity.LikeInfo
import ui.apk.Formatters
import apkitem.ItemWrapper
import app.user.entity.UserApk

class LikeListItemContent(
    private val items: List<ItemWrapper<LikeInfo>>,
    private val onNameClick: (UserApk) -> Unit,
    private val onDetailClick: (ApkBtnStatus) -> Unit,
    private val onOwnerClick: (UserApk) -> Unit,
) {
    @Composable
    fun invoke(item: LazyItemScope, index: Int) {
        // The index must fall inside items, or the lookup throws.
        val wrapper = items[index]
        val likeTime = Formatters.DurationFormatter.format(wrapper.data.likeTime)
        val apkName = wrapper.data.apk.name
        val ownerName = wrapper.data.apk.owner
        // The formatted duration is inserted into the like time format resource.
        val likeTimeString = StringUtils.getString(R.string.string_home_personal_like_time_format, likeTime)
        // Each click handler is built from the caller's matching handler and this row's wrapper,
        // so every click refers to this row.
        PersonalCards.ItemCard(
            name = apkName,
            owner = ownerName,
            stateString = likeTimeString,
            btnStatus = wrapper.btnStatus,
            showEnterBtn = true,
            onNameClick = LikeInfoNameClickCallback(onNameClick, wrapper),
            onDetailClick = LikeInfoDetailClickCallback(onDetailClick, wrapper),
            onOwnerClick = LikeInfoOwnerClickCallback(onOwnerClick, wrapper)
        )
    }
}
