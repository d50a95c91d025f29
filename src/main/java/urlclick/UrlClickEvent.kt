package urlclick

/**
 * What tapping a link does: open a web page, run an in-app action on a route, open a deeplink, or
 * nothing.
 */
sealed class UrlClickEvent {

    data class Web(val url: String) : UrlClickEvent()

    data class Action(val route: String, val action: ClickAction) : UrlClickEvent()

    data class Deeplink(val tag: String) : UrlClickEvent()

    object None : UrlClickEvent()
}
