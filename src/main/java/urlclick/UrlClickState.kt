package urlclick

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

/** What the last tapped link opens, as the server tells it. */
data class UrlClickState(val clickEvent: Async<UrlClickEvent> = Uninitialized) : MavericksState
