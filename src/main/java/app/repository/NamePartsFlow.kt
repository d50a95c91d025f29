/*
 * Presents a flow of NameParts as a flow of strings; each collect starts a new collection of the
 * wrapped flow.
 */
package app.repository

import avatar.NameParts
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NamePartsFlow(private val flow: Flow<NameParts>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        // The source's values reach the caller's collector only through the MapEmitter wrapped
        // around it.
        flow.collect(MapEmitter(collector))
    }
}
