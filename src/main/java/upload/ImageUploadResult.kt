package upload

/** An uploaded image: its storage key and size. */
data class ImageUploadResult(val key: String, val width: Int, val height: Int)
