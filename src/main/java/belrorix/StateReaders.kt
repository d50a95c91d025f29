package belrorix

import androidx.compose.runtime.State
import com.lantalin.data.entity.common.KeyValue

/** Reads a state's current value, as a `by state` delegate does. */
object StateReaders {
    fun readInt(state: State<Int>): Int = state.value

    fun readKeyValue(state: State<KeyValue>): KeyValue = state.value
}
