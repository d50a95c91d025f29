package util

/** Adds every item of [items] to [target]. */
fun <T> appendAll(items: Collection<T>, target: MutableList<T>) {
    target.addAll(items)
}

/** [map] under the name the repositories call it by. */
fun <T, R> List<T>.mapList(transform: (T) -> R): List<R> = map(transform)
