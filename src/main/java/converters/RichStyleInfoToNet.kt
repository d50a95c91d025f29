/*
 * Turns a front-end RichStyleInfo back into the network form, writing the style as its tag so
 * NetRichStyleInfoToRichStyle can rebuild it, while text and range pass unchanged.
 */
package converters

import com.lantalin.data.entity.common.rich.RichStyleInfo
import com.lantalin.data.network.entity.common.NetRichStyleInfo
import mapper.BaseMapper

/**
 * RichStyleInfo (前端) → NetRichStyleInfo (网络请求)
 */
object RichStyleInfoToNet : BaseMapper<RichStyleInfo, NetRichStyleInfo>() {
    override fun convert(input: RichStyleInfo): NetRichStyleInfo = NetRichStyleInfo(
        tag = input.style.tag,
        text = input.text,
        range = input.range,
    )
}
