package route

/** Opens what a square module points at: the app's page. */
object CommonSchemeFlow {
    fun open(appId: String) {
        ApkRoute.open(appId)
    }
}
