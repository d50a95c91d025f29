package app.frame

import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieFrameInfo

/**
 * T ties value to computation, which takes LottieFrameInfo<T> and returns T.
 */
class FrameHolder<T>(
    val value: T,
    val scope: KeyPath,
    val computation: Function1<in LottieFrameInfo<T>, out T>,
)
