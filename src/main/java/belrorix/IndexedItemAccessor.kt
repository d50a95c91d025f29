/*
 * Maps a list index to content applied to that index and its KeyValue. An index outside items
 * throws.
 */
package belrorix

import com.lantalin.data.entity.common.KeyValue

private class IndexedItemAccessor(
    private val content: (Int, KeyValue) -> Any,
    private val items: List<KeyValue>
) : (Int) -> Any? {
    override fun invoke(idx: Int): Any? {
        return content(idx, items[idx])
    }
}
