package com.lantalin.ui.holder.impl.share

import com.airbnb.mvrx.MavericksViewModel

/** Shares an app, album or post into a chat (the share dialogs send through it). */
class Share2ImVM(state: Share2ImState) : MavericksViewModel<Share2ImState>(state)
