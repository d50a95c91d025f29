/*
 * Wraps a tab index in a SelectTab intent and forwards it to onIntent.
 */
package belrorix

import community.CommunityApkVM

private class IntentIndexCallback(
    private val onIntent: (CommunityApkVM.Intent) -> Unit
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        onIntent(CommunityApkVM.Intent.SelectTab(it))
    }
}
