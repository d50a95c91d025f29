// Stands in for XPopup (com.lxj.xpopup), which no registry serves: only what the app calls.
package com.lxj.xpopup.core

import android.content.Context

/** XPopup's full-screen image viewer; the app names it only as a parameter type. */
open class ImageViewerPopupView(context: Context) : BasePopupView(context)
