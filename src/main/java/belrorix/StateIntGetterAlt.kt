/*
 * Exposes an Int State as a no-argument function and delegates each read to StateReaders.readInt.
 */
package belrorix

import androidx.compose.runtime.State

private class StateIntGetterAlt(private val state: State<Int>) :
    () -> Int {
    override fun invoke(): Int = StateReaders.readInt(state)
}
