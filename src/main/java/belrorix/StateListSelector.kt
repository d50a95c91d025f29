/*
 * Selector that returns the state's appsResult, the ActionResult holding AppItem values, without
 * changing it.
 */
package belrorix

import result.ActionResult
import community.CommunityApkState
import apps.AppItem

private object StateListSelector : (CommunityApkState) -> ActionResult<AppItem> {
    override fun invoke(state: CommunityApkState): ActionResult<AppItem> {
        return state.appsResult
    }
}
