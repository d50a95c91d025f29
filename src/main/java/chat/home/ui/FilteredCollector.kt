/*
 * Forwards to the wrapped collector only the values that are true.
 */
package chat.home.ui

import kotlinx.coroutines.flow.FlowCollector

class FilteredCollector<T>(private val collector:FlowCollector<T>):FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any value that is not a Boolean throws ClassCastException here.
        if (value as Boolean){
            collector.emit(value)
        }
    }

}
