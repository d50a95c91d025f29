package prepare

import com.lantalin.data.entity.apk.TalsaTroInfo

/** What the search home shows before a search (ApkRemoteApi.getSearchHomePrepareInfo): hot words and recommended apps. */
data class SearchPrepareInfo(
    val hotWords: List<String>,
    val recommendApps: List<TalsaTroInfo>,
)
