package util

/** Adds every item of [items] to [target]. */
fun <T> appendAll(items: Collection<T>, target: MutableList<T>) {
    target.addAll(items)
}
