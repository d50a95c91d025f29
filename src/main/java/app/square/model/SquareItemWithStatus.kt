package app.square.model

/** The name AuditService uses for [RespSquareItemWithStatus]. */
typealias SquareItemWithStatus = RespSquareItemWithStatus
