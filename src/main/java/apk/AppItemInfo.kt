package apk

/** An item of an app's community list, told apart by [uniqueId]. */
data class AppItemInfo(val uniqueId: String) {
    companion object {
        /** An item with no id, which no list shows. */
        val Placeholder = AppItemInfo("")
    }
}
