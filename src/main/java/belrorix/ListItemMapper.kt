/*
 * Looks up the item at an index and returns transform applied to it.
 */
package belrorix

private class ListItemMapper(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(idx: Int): Any? {
        return transform(items[idx])
    }
}
