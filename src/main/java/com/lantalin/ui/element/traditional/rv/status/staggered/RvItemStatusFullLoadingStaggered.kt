package com.lantalin.ui.element.traditional.rv.status.staggered

import android.content.Context
import com.airbnb.paris.styles.ProgrammaticStyle
import com.airbnb.paris.styles.Style
import com.lantalin.ui.element.traditional.rv.status.normal.RvItemStatusFullLoading

/** The full-page loading item of a staggered grid. */
class RvItemStatusFullLoadingStaggered(context: Context) : RvItemStatusFullLoading(context) {
    companion object {
        /** The style the models start from: the view as laid out, nothing overridden. */
        val defaultStyle: Style = ProgrammaticStyle.builder().debugName("RvItemStatusFullLoadingStaggered").build()
    }
}
