/*
 * Builds a new MutableStateFlow holding an empty ImageUploadInfo list on each call, so two calls
 * never return the same flow.
 */
package app.repository

import im.model.ImImageUloadInfo as ImageUploadInfo
import kotlinx.coroutines.flow.MutableStateFlow

class EmptyGroupListProvider : Function0<MutableStateFlow<List<ImageUploadInfo>>> {
    override fun invoke(): MutableStateFlow<List<ImageUploadInfo>> {
        return MutableStateFlow(emptyList())
    }
}
