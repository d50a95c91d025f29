package apk

/** An item of an app's community list (a post), told apart by [uniqueId], named by [title]. */
data class AppItemInfo(val uniqueId: String, val title: String) {
    companion object {
        /** An item with no id, which no list shows. */
        val Placeholder = AppItemInfo("", "")
    }
}
