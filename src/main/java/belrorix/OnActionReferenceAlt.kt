/*
 * Forwards each CommunityApkVM intent it receives to the held view model's onAction method.
 */
package belrorix

import community.CommunityApkVM

private class OnActionReferenceAlt(
    private val vm: CommunityApkVM
) : (CommunityApkVM.Intent) -> Unit {
    override fun invoke(p0: CommunityApkVM.Intent) {
        vm.onAction(p0)
    }
}
