/*
 * Forwards the size of each emitted list.
 */
package com.lantalin.ui.element.traditional.page.create.album

import kotlinx.coroutines.flow.FlowCollector

internal class SizeMapCollector<T>(
    private val collector: FlowCollector<Int>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any List is accepted whatever its element type; a value that is not a list makes the
        // cast throw.
        collector.emit((value as List<*>).size)
    }
}
