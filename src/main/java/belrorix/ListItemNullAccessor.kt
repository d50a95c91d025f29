/*
 * Returns null for every index. It still reads items at that index first, so an out-of-range index
 * throws.
 */
package belrorix

private class ListItemNullAccessor(private val items: List<*>) : (Int) -> Any? {
    override fun invoke(it: Int): Any? {
        @Suppress("UNUSED_VARIABLE")
        val unused = items[it]
        return null
    }
}
