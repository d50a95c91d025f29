/*
 * Maps an image upload item to its md5 value.
 */
package app.repository

import im.model.ImImageUloadInfo as ImageUploadInfo

class ItemIdLookup {
    operator fun invoke(item: ImageUploadInfo): String {
        return item.md5
    }
}
