/*
 * Exposes an Int State as a no-argument function, with the read itself delegated to
 * StateReaders.readInt.
 */
package belrorix

import androidx.compose.runtime.State

/**
 * 读取Int类型State当前值的getter
 */
private class StateIntGetter(private val state: State<Int>) :
    () -> Int {
    override fun invoke(): Int = StateReaders.readInt(state)
}
