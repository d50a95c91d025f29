package im.model

/** The same record as [ImImageUloadInfo], under the name the chat screen's pieces use. */
typealias ImageUploadInfo = ImImageUloadInfo
