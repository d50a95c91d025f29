/*
 * Adds View attribute setters to Paris style builders for background, layout size, top margin and
 * padding. Each setter indexes the Paris_View styleable array with the matching android attribute
 * index to get the attribute id, then stores the value under that id. The Res variants store a
 * resource id instead of a value.
 */
package extensions

import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.annotation.RequiresApi
import com.airbnb.paris.R
import com.airbnb.paris.ExtendableStyleBuilder

/**
 * View节点（父节点）属性
 */

/**
 * 背景
 */
fun ExtendableStyleBuilder<out View>.setBackground(drawable: Drawable?) {
    // drawable may be null and is stored as given.
    builder
        .put(R.styleable.Paris_View[R.styleable.Paris_View_android_background], drawable)
}

fun ExtendableStyleBuilder<out View>.setBackgroundRes(@DrawableRes res: Int) {
    builder
        .putRes(R.styleable.Paris_View[R.styleable.Paris_View_android_background], res)
}

/**
 * 高度
 */
fun ExtendableStyleBuilder<out View>.setLayoutHeight(height: Int) {
    // The height is stored as a raw Int with no @Px check, unlike the margin and padding setters.
    builder
        .put(R.styleable.Paris_View[R.styleable.Paris_View_android_layout_height], height)
}

/**
 * resId names a dimension resource, which is stored unresolved.
 */
fun ExtendableStyleBuilder<out View>.setLayoutHeightRes(@DimenRes resId: Int) {
    builder
        .putRes(R.styleable.Paris_View[R.styleable.Paris_View_android_layout_height], resId)
}

/**
 * margin
 */

fun ExtendableStyleBuilder<out View>.setMarginTop(@Px margin: Int) {
    builder
        .put(R.styleable.Paris_View[R.styleable.Paris_View_android_layout_marginTop], margin)
}

/**
 * 宽度
 */
fun ExtendableStyleBuilder<out View>.setLayoutWidth(width: Int) {
    // Like setLayoutHeight, width is a raw Int without @Px.
    builder.put(R.styleable.Paris_View[R.styleable.Paris_View_android_layout_width], width)
}

/**
 * Padding
 */

/**
 * 底部间距
 */
fun ExtendableStyleBuilder<out View>.setPaddingBottom(@Px padding: Int) {
    builder
        .put(R.styleable.Paris_View[R.styleable.Paris_View_android_paddingBottom], padding)
}

/**
 * 左右间距(前后，兼容左右布局)
 */
@RequiresApi(17)
fun ExtendableStyleBuilder<out View>.setPaddingEnd(@Px padding: Int) {
    // paddingStart and paddingEnd are relative paddings that flip in right-to-left layouts. These
    // attributes exist from API 17, which is why both setters carry the RequiresApi marker.
    builder
        .put(R.styleable.Paris_View[R.styleable.Paris_View_android_paddingEnd], padding)
}

/**
 * 左右间距(左右)
 */
fun ExtendableStyleBuilder<out View>.setPaddingHorizontal(@Px padding: Int) {
    builder
        .put(R.styleable.Paris_View[R.styleable.Paris_View_android_paddingHorizontal], padding)
}

/**
 * 左右间距(前后，兼容左右布局)
 */
@RequiresApi(17)
fun ExtendableStyleBuilder<out View>.setPaddingStart(@Px padding: Int) {
    builder
        .put(R.styleable.Paris_View[R.styleable.Paris_View_android_paddingStart], padding)
}

/**
 * 顶部间距
 */
fun ExtendableStyleBuilder<out View>.setPaddingTop(@Px padding: Int) {
    builder
        .put(R.styleable.Paris_View[R.styleable.Paris_View_android_paddingTop], padding)
}

/**
 * 上下间距
 */
fun ExtendableStyleBuilder<out View>.setPaddingVertical(@Px padding: Int) {
    builder
        .put(R.styleable.Paris_View[R.styleable.Paris_View_android_paddingVertical], padding)
}
