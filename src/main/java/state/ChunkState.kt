package state

/**
 * State of one upload chunk.
 */
sealed class ChunkState {
    object Waiting : ChunkState()
    object Paused : ChunkState()
    object Failed : ChunkState()
    object Completed : ChunkState()

    /** Only a chunk waiting for its upload can be paused. */
    fun isPausable(): Boolean = this == Waiting

    /** Every chunk not yet completed can be uploaded again. */
    fun isResumable(): Boolean = this != Completed
}
