// Stands in for XPopup's copy of PhotoView (com.lxj.xpopup.photoview), which no registry serves.
package com.lxj.xpopup.photoview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An image view for a zoomable image; this stand-in shows the image without zooming. */
open class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs)
