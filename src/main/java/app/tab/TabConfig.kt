package app.tab

import com.lantalin.data.entity.apk.posts.ApkPostsType

/**
 * Tab 配置
 */
private data class TabConfig(
    val textRes: Int,
    val iconRes: Int,
    val type: ApkPostsType
)
