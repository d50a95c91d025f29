/*
 * Adds text colour and size setters to Paris style builders. Each setter finds the android
 * attribute id by indexing the Paris_TextView styleable array, then stores the value under that
 * id.
 */
package extensions

import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.Px
import com.airbnb.paris.R
import com.airbnb.paris.ExtendableStyleBuilder

/**
 * TextView节点属性
 */

/**
 * 字体颜色
 */
fun ExtendableStyleBuilder<out TextView>.setTextColor(@ColorInt color: Int) {
    builder.putColor(
        R.styleable.Paris_TextView[R.styleable.Paris_TextView_android_textColor], color
    )
}

/**
 * putRes keeps the colour resource id itself instead of a resolved colour int.
 */
fun ExtendableStyleBuilder<out TextView>.setTextColorRes(@ColorRes color: Int) {
    builder.putRes(
        R.styleable.Paris_TextView[R.styleable.Paris_TextView_android_textColor], color
    )
}

/**
 * 字体大小，单位px
 */
fun ExtendableStyleBuilder<out TextView>.setTextSize(@Px size: Int) {
    builder
        .put(R.styleable.Paris_TextView[R.styleable.Paris_TextView_android_textSize], size)
}
