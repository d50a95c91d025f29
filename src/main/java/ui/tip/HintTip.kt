/*
 * Fixed set of hints, each holding a string resource id.
 */
package ui.tip

import com.lantalin.ui.element.traditional.R

sealed class HintTip(val tipRes: Int) {
    fun hasTip():Boolean{
        // Zero means no text, so only the two image tips return true.
        return tipRes!=0
    }

    object HeightImageTip : HintTip(R.string.string_common_biggest_height_image)
    object WidthImageTip : HintTip(R.string.string_common_biggest_width_image)


    object BlankTip : HintTip(0)
    object IdleTip : HintTip(0)
    object NullTip : HintTip(0)
}
