package listutil

/** Maps each item, with the item as the receiver of [transform]. */
fun <T, R> List<T>.mapSelf(transform: T.() -> R): List<R> = map { it.transform() }
