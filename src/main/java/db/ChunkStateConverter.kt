/*
 * Converts ChunkState to and from text for Room, using each object's name.
 */
package db

import androidx.room.TypeConverter
import state.ChunkState

/**
 * Stores ChunkState by the name of its object.
 */
class ChunkStateConverter {

    @TypeConverter
    fun toName(state: ChunkState): String = when (state) {
        ChunkState.Waiting -> "Waiting"
        ChunkState.Paused -> "Paused"
        ChunkState.Failed -> "Failed"
        ChunkState.Completed -> "Completed"
    }

    /**
     * Any other stored text throws IllegalArgumentException, so renaming a state breaks reading
     * rows that were written under the old name.
     */
    @TypeConverter
    fun toState(name: String): ChunkState = when (name) {
        "Waiting" -> ChunkState.Waiting
        "Paused" -> ChunkState.Paused
        "Failed" -> ChunkState.Failed
        "Completed" -> ChunkState.Completed
        else -> throw IllegalArgumentException("Unknown chunk state: $name")
    }
}
