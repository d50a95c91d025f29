package community

import apps.AppItem
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.lantalin.data.entity.common.KeyValue
import result.ActionResult

/** An app's community page: its header, the chosen tab and sort, and that tab's list in that sort. */
data class CommunityApkState(
    val apkId: String,
    val header: Async<CommunityApkInfo> = Uninitialized,
    val selectedTab: Int = 0,
    val selectedSort: Int = 0,
    val appsResult: ActionResult<AppItem> = ActionResult.Loading,
) : MavericksState {

    /** Mavericks builds the first state from the page's args, the app's id. */
    constructor(args: String) : this(apkId = args)

    val tabs: List<KeyValue> get() = header()?.tabs.orEmpty()

    /** The chosen tab (an empty one until the header is in). */
    val tabInfo: KeyValue get() = tabs.getOrNull(selectedTab) ?: KeyValue("", "")
}
