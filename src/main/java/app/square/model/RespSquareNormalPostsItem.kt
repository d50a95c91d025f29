/*
 * Pairs a square post's info with its app info; apkInfo may be null.
 */
package app.square.model

import com.lantalin.data.network.entity.apk.resp.RespSimpleApkInfo10
import com.lantalin.data.network.entity.square.RespSquarePostsInfo

data class RespSquareNormalPostsItem(
    val postsInfo: RespSquarePostsInfo,
    val apkInfo: RespSimpleApkInfo10?,
)
