package management

import apkparam.ApkImageParam

/** The uploader's changes to an app: its description and screenshots, in order. */
data class ApkSaveRequest(val apkId: String, val description: String, val images: List<ApkImageParam>)
