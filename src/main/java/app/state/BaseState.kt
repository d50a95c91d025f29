package app.state

import com.airbnb.mvrx.MavericksState

/** State of a search screen: what is typed ([input]) and the words last searched for. */
interface BaseState : MavericksState {
    val input: String
    val searchWords: String
}
