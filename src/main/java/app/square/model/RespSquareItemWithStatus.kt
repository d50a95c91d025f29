/*
 * Pairs one SquareItem2 with an integer status; nothing here interprets status.
 */
package app.square.model

data class RespSquareItemWithStatus(
    val item: SquareItem2,
    val status: Int,
)
