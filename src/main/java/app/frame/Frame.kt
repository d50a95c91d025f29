package app.frame

import h1.b_2
import h1.c_2
import xq.l_2

fun frameOf(block: l_2<*, *>): c_2<Any?> {
    // Unchecked cast: type arguments are erased, so a mismatch only fails once the block is
    // invoked.
    return createFrame(block as l_2<b_2<Any?>, Any?>)
}

// Adapts the given function into a per-frame callback object.
private fun <T> createFrame(block: l_2<in b_2<T>, out T>): c_2<T> {
    return object : c_2<T> {
        override fun a(frameInfo: b_2<T>): T {
            return block.invoke(frameInfo)
        }
    }
}
