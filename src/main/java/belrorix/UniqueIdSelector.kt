/*
 * Item key selector that returns an AppItemInfo's uniqueId as its key.
 */
package belrorix

import apk.AppItemInfo

private object UniqueIdSelector : (AppItemInfo) -> Any {
    override fun invoke(info: AppItemInfo): Any {
        return info.uniqueId
    }
}
