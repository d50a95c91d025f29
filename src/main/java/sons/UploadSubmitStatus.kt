package sons

/**
 * Submit state of an APK upload group, stored by name in uload_apk_group.submit_status.
 */
enum class UploadSubmitStatus {
    /** Created on this device, not yet submitted to the server. */
    Pending,

    /** Its info was sent to the server once its file was uploaded (ApkApi.uploadApk). */
    Submitted
}
