package belrorix

import community.CommunityApkState

/**
 * Selector that reads the selected tab index from a CommunityApkState.
 */
private object IntFieldSelector : (CommunityApkState) -> Int {
    override fun invoke(state: CommunityApkState): Int = state.selectedTab
}
