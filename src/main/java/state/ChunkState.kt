package state

/**
 * State of one upload chunk.
 */
sealed class ChunkState {
    object Waiting : ChunkState()
    object Paused : ChunkState()
    object Failed : ChunkState()
    object Completed : ChunkState()
}
