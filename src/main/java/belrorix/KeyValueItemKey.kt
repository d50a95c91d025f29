/*
 * Item key function that ignores the index and returns the KeyValue's key.
 */
package belrorix

import com.lantalin.data.entity.common.KeyValue

private object KeyValueItemKey : (Int, KeyValue) -> Any {
    override fun invoke(p1: Int, p2: KeyValue): Any {
        return p2.key
    }
}
