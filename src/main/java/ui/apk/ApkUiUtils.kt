/*
 * Builds a localized play or reserve count label; the two helpers feed SimpleApkInfo10 or
 * SimpleApkInfo14 counts into it.
 */
package ui.apk

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.lantalin.data.entity.apk.simple.SimpleApkInfo10
import com.lantalin.data.entity.apk.simple.SimpleApkInfo14
import com.lantalin.ui.element.traditional.R

object ApkUiUtils {

    @Composable
    fun getPlayOrReserveCountStr(playCount: Int, reserveCount: Int): String {
        // The reserve format is used only when there are reservations and no plays: play 0 with
        // reserve 5 gives the reserve text with 5, while play 3 with reserve 5, or both 0, give
        // the player text.
        val (format, count) = if (reserveCount > 0 && playCount <= 0) {
            R.string.string_common_apk_reserve_count_format to reserveCount
        } else {
            R.string.string_common_apk_player_count_format to playCount
        }

        return stringResource(format, count)
    }

    @Composable
    fun getPlayOrReserveCountStrFor10(apkInfo: SimpleApkInfo10): String {
        return getPlayOrReserveCountStr(apkInfo.playCount, apkInfo.reserveCount)

    }

    @Composable
    fun getPlayOrReserveCountStrFor14(apkInfo: SimpleApkInfo14): String {
        return getPlayOrReserveCountStr(apkInfo.playCount, apkInfo.reserveCount)

    }
}
