/*
 * Wraps an untyped function as a Lottie value callback, so that each frame's info is handed to
 * that function and its result is returned.
 */
package app.frame

import com.airbnb.lottie.value.LottieFrameInfo
import com.airbnb.lottie.value.SimpleLottieValueCallback

fun frameOf(block: Function1<*, *>): SimpleLottieValueCallback<Any?> {
    // The unchecked cast requires the block to accept LottieFrameInfo, or invoking it fails at
    // runtime.
    return createFrame(block as Function1<LottieFrameInfo<Any?>, Any?>)
}

// Adapts the given function into a per-frame callback object.
private fun <T> createFrame(block: Function1<in LottieFrameInfo<T>, out T>): SimpleLottieValueCallback<T> {
    return object : SimpleLottieValueCallback<T> {
        override fun getValue(frameInfo: LottieFrameInfo<T>): T {
            return block.invoke(frameInfo)
        }
    }
}
