/*
 * Maps each UploadKind to the UploadType of the same name, one to one.
 */
package converter

import model.UploadKind
import upload.UploadType

/** The stored type of an upload kind. */
object UploadTypeConverter {

    /**
     * The when has no else branch, so a new UploadKind stops this compiling until it gets its own
     * branch.
     */
    fun convert(kind: UploadKind): UploadType = when (kind) {
        UploadKind.UploadTaskStatus -> UploadType.UploadTaskStatus
        UploadKind.Single -> UploadType.Single
        UploadKind.Image -> UploadType.Image
        UploadKind.Video -> UploadType.Video
        UploadKind.Other -> UploadType.Other
    }
}
