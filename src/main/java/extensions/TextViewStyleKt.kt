package extensions

import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.Px
import com.airbnb.paris.R
import style.StyleTarget

/**
 * TextView节点属性
 */

/**
 * 字体颜色
 */
fun StyleTarget<out TextView>.setTextColor(@ColorInt color: Int) {
    styleBuilder().putColor(
        R.styleable.Paris_TextView[R.styleable.Paris_TextView_android_textColor], color
    )
}

/**
 * Stores the color resource id rather than a color value.
 */
fun StyleTarget<out TextView>.setTextColorRes(@ColorRes color: Int) {
    styleBuilder().putRes(
        R.styleable.Paris_TextView[R.styleable.Paris_TextView_android_textColor], color
    )
}

/**
 * 字体大小，单位px
 */
fun StyleTarget<out TextView>.setTextSize(@Px size: Int) {
    // Takes raw pixels; sp sizes must be converted before calling.
    styleBuilder()
        .put(R.styleable.Paris_TextView[R.styleable.Paris_TextView_android_textSize], size)
}
