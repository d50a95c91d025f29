/*
 * Turns a network rich-text style entry into the front-end RichStyleInfo: text and range are
 * copied, and the style is resolved from the tag by RichStyle.fromTag, the reverse of
 * RichStyleInfoToNet.
 */
package converters

import com.lantalin.data.entity.common.rich.RichStyle
import com.lantalin.data.entity.common.rich.RichStyleInfo
import com.lantalin.data.network.entity.common.NetRichStyleInfo
import mapper.BaseMapper

/**
 * NetRichStyleInfo (网络响应) → RichStyleInfo (前端)
 */
object NetRichStyleInfoToRichStyle : BaseMapper<NetRichStyleInfo, RichStyleInfo>() {
    override fun convert(input: NetRichStyleInfo): RichStyleInfo = RichStyleInfo(
        text = input.text,
        range = input.range,
        style = RichStyle.fromTag(input.tag)
    )
}
