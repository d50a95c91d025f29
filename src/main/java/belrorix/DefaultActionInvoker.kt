/*
 * No-argument callback that passes the Retry action to the supplied onAction handler on every
 * call.
 */
package belrorix

import com.lantalin.ui.element.compose.page.community.apk.CommunityApkActivity

private class DefaultActionInvoker(
    private val onAction: (CommunityApkActivity.Action) -> Unit
) : () -> Unit {
    override fun invoke() {
        onAction(CommunityApkActivity.Action.Retry)
    }
}
