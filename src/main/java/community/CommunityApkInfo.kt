package community

import com.lantalin.data.entity.common.KeyValue

/** The header of an app's community: the app's name, the community's tabs and its list's sorts. */
data class CommunityApkInfo(
    val label: String,
    val tabs: List<KeyValue>,
    val sorts: List<KeyValue>,
)
