package apk

/** Where an app stands on the server: in stock, banned, under review or not passed. */
sealed class ApkStatus {

    object Stock : ApkStatus()

    object Banned : ApkStatus()

    object Verify : ApkStatus()

    object UnPass : ApkStatus()
}
