/*
 * Decides which click event a response describes from its numeric type, accepting a type only when
 * the fields that type needs are non-null and falling back to None otherwise.
 */
package converters

import clickconverters.IntToClickAction
import com.lantalin.data.network.entity.common.url.RespUrlClickType
import mapper.BaseMapper
import urlclick.UrlClickEvent

/**
 * RespUrlClickType (响应层) -> UrlClickEvent (业务层)
 */
object UrlClickToAction : BaseMapper<RespUrlClickType, UrlClickEvent>() {

    override fun convert(input: RespUrlClickType): UrlClickEvent {
        // Reading the fields into locals lets the null checks below smart-cast them to non-null
        // values.
        val urlStr = input.url
        val route = input.route
        val tag = input.tag
        val actionId = input.actionId

        // Example: type 2 with a route but a null actionId fails its branch, and no later branch
        // takes type 2, so the result is None; type 1 with a null url is None too.
        return when {
            // Web 链接
            input.type == 1 && urlStr != null -> UrlClickEvent.Web(url = urlStr)

            // Action
            input.type == 2 && route != null && actionId != null -> {
                UrlClickEvent.Action(
                    route = route,
                    action = IntToClickAction.map(actionId)
                )
            }

            // Deeplink
            input.type == 3 && tag != null -> UrlClickEvent.Deeplink(tag = tag)

            // 未知类型 fallback
            else -> UrlClickEvent.None
        }
    }
}
