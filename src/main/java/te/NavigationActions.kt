package te

import core.AppRouter

/** Navigation shared by the pages: back closes the screen on top. */
object NavigationActions {
    fun goBack() {
        AppRouter.instance.navigateBack()
    }
}
