/*
 * Exposes a KeyValue State as a no-argument function and reads it through
 * StateReaders.readKeyValue on every call.
 */
package belrorix

import androidx.compose.runtime.State
import com.lantalin.data.entity.common.KeyValue

private class StateKeyValueGetter(private val state: State<KeyValue>) :
    () -> KeyValue {
    override fun invoke(): KeyValue = StateReaders.readKeyValue(state)
}
