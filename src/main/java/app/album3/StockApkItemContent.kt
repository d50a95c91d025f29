/*
 * Renders one row of a stock app list as a personal card whose status text depends on the app's
 * review status. It reads the row's wrapper, formats the status time once, then picks a format
 * string by status type. For passed apps it also picks by review state. Name, detail and owner
 * clicks go through callbacks that hold this row's wrapper, and the raw status is passed to the
 * card as its state.
 */
package app.album3

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import apkstatus.ApkBtnStatus
import com.blankj.utilcode.util.StringUtils
import com.lantalin.data.entity.user.UserStockApkStatus
import com.lantalin.ui.element.traditional.R
import app.user.entity.StockApkItem
import ui.apk.Formatters
import apkitem.ItemWrapper
import app.user.entity.UserApk

class StockApkItemContent(
    private val items: List<ItemWrapper<StockApkItem>>,
    private val onNameClick: (UserApk) -> Unit,
    private val onDetailClick: (ApkBtnStatus) -> Unit,
    private val onOwnerClick: (UserApk) -> Unit,
) {
    @Composable
    fun invoke(item: LazyItemScope, index: Int) {
        val wrapper = items[index]
        val userApkStatus = wrapper.data.status
        // The time is formatted for every status, including the cases below that end with an empty
        // string.
        val stateTime = Formatters.DurationFormatter.format(wrapper.data.status.time)
        val stateString = when (userApkStatus) {
            is UserStockApkStatus.Pass -> {
                // The review state picks which pass text is shown
                when (wrapper.data.reviewState) {
                    // Format 1 and format 2 take the same arguments, time then pass message; only
                    // the resource differs.
                    StockApkItem.StockReviewState.StockReviewFormat1 -> {
                        StringUtils.getString(
                            R.string.string_home_personal_stock_pass_format1,
                            stateTime,
                            userApkStatus.message
                        )
                    }

                    StockApkItem.StockReviewState.StockReviewFormat2 -> {
                        StringUtils.getString(
                            R.string.string_home_personal_stock_pass_format2,
                            stateTime,
                            userApkStatus.message
                        )
                    }

                    else -> ""
                }
            }

            is UserStockApkStatus.Refuse -> {
                // A refused app shows its status time and the status message.
                StringUtils.getString(
                    R.string.string_home_personal_stock_refuse_format,
                    stateTime,
                    userApkStatus.message
                )
            }

            is UserStockApkStatus.Verifying -> {
                // A verifying app shows only the time, with no message.
                StringUtils.getString(R.string.string_home_personal_stock_verifying_format, stateTime)
            }

            else -> ""
        }
        val apkName = wrapper.data.apk.name
        val ownerName = wrapper.data.apk.owner
        // Any other status, or a passed app with another review state, reaches the card with an
        // empty state string.
        PersonalCards.ItemCard(
            name = apkName,
            owner = ownerName,
            stateString = stateString,
            btnStatus = wrapper.btnStatus,
            showEnterBtn = true,
            onNameClick = LikeNameClickCallback(onNameClick, wrapper),
            onDetailClick = LikeDetailClickCallback(onDetailClick, wrapper),
            onOwnerClick = LikeOwnerClickCallback(onOwnerClick, wrapper),
            state = userApkStatus
        )
    }
}
