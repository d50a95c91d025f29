package urlclick

/** The in-app action a link asks for, by the server's action id. */
data class ClickAction(val id: Int)
