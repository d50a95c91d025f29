/*
 * Looks up the item at an index and returns the result of transform applied to it.
 */
package belrorix

private class ListItemMapperAlt(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(idx: Int): Any? {
        return transform(items[idx])
    }
}
