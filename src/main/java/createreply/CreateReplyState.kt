package createreply

/** The reply list's name for the state of [app.reply.CreateReplyViewModel]. */
typealias CreateReplyState = app.reply.CreateReplyState
