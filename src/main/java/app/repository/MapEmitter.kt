/*
 * Collector that joins the prefix and suffix of each NameParts into one string and sends it
 * downstream.
 */
package app.repository

import avatar.NameParts
import kotlinx.coroutines.flow.FlowCollector

class MapEmitter(private val collector: FlowCollector<String>) : FlowCollector<NameParts> {

    override suspend fun emit(value: NameParts) {
        collector.emit(value.prefix + value.suffix)
    }
}
