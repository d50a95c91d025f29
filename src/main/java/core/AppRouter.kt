package core

import com.blankj.utilcode.util.ActivityUtils

/** App-wide navigation: back closes the screen on top. */
class AppRouter private constructor() {

    fun navigateBack() {
        ActivityUtils.getTopActivity()?.finish()
    }

    companion object {
        val instance: AppRouter by lazy { AppRouter() }
    }
}
