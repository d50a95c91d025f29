package store

import list.ListItem

/** A category of the store's recommend list, with its first [apps]. */
data class StoreCategoryInfo(
    val categoryId: String,
    val title: String,
    val apps: List<StoreApkInfo>,
) : ListItem {
    override val uniqueId: String get() = categoryId
    override val last: String get() = categoryId
}
