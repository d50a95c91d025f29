package app.search

import kotlinx.coroutines.flow.Flow

/** What the app search box asks of its view model. */
interface TalsaTroActions {
    /** The words as they are typed. */
    val searchWordsFlow: Flow<String>

    fun search(text: String)

    fun updateInput(input: String)
}
