package com.lantalin.ui.element.traditional.rv.status.staggered

import android.content.Context
import com.airbnb.paris.styles.ProgrammaticStyle
import com.airbnb.paris.styles.Style
import com.lantalin.ui.element.traditional.rv.status.normal.RvItemStatusFullError

/** The full-page error item of a staggered grid. */
class RvItemStatusFullErrorStaggered(context: Context) : RvItemStatusFullError(context) {
    companion object {
        /** The style the models start from: the view as laid out, nothing overridden. */
        val defaultStyle: Style = ProgrammaticStyle.builder().debugName("RvItemStatusFullErrorStaggered").build()
    }
}
