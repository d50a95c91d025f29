/*
 * Selector that returns the state's tabInfo KeyValue as a plain function value.
 */
package belrorix

import com.lantalin.data.entity.common.KeyValue
import community.CommunityApkState

private object KeyValueFieldSelector : (CommunityApkState) -> KeyValue {
    override fun invoke(state: CommunityApkState): KeyValue = state.tabInfo
}
