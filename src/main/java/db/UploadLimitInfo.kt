package db

/** The upload limit of the kind [type]. */
data class UploadLimitInfo(val type: UploadLimitType)
