package app.frame

import h1.b_2
import xq.l_2
import z0.e

/**
 * T ties value to computation, which takes b_2<T> and returns T.
 */
class FrameHolder<T>(
    val value: T,
    val scope: e,
    val computation: l_2<in b_2<T>, out T>,
)
