package apkstatus

/** What an app's button shows: its local, download, install or upload state. */
sealed class ApkBtnStatus {

    object Idle : ApkBtnStatus()

    object Unavailable : ApkBtnStatus()

    sealed class Local : ApkBtnStatus() {

        data class Ready(val pkgName: String) : Local()
    }

    sealed class Installed : ApkBtnStatus() {

        data class Open(val pkgName: String) : Installed()
    }

    /** A download of the requested version; progress, speed and sizes are in bytes. */
    sealed class Update : ApkBtnStatus() {

        data class Available(
            val apkId: String,
            val pkgName: String,
            val versionCode: Long,
            val hasOld: Boolean,
        ) : Update()

        data class Queued(
            val pkgName: String,
            val versionCode: Long,
        ) : Update()

        data class Downloading(
            val apkId: String,
            val title: String,
            val pkgName: String,
            val versionCode: Long,
            val progress: Long,
        ) : Update()

        data class Paused(
            val apkId: String,
            val pkgName: String,
            val versionCode: Long,
        ) : Update()

        data class Verifying(
            val apkId: String,
            val pkgName: String,
            val versionCode: Long,
            val progress: Long,
        ) : Update()

        data class Installing(
            val apkId: String,
            val pkgName: String,
            val versionCode: Long,
            val progress: Long,
            val packageName: String,
            val speed: Long,
        ) : Update()

        data class Failed(
            val apkId: String,
            val pkgName: String,
            val versionCode: Long,
            val progress: Long,
        ) : Update()
    }

    /** An upload of the local package; progress, total and speed are in bytes. */
    sealed class Uload : ApkBtnStatus() {

        data class Working(
            val pkgName: String,
            val progress: Long,
            val total: Long,
            val speed: Long,
        ) : Uload()

        object Success : Uload()

        data class Paused(
            val pkgName: String,
            val progress: Long,
        ) : Uload()

        data class Installed(
            val pkgName: String,
            val versionName: String,
            val versionCode: Long,
        ) : Uload()

        data class Fail(
            val pkgName: String,
            val progress: Long,
        ) : Uload()
    }

    /** A download that has ended. */
    sealed class Finished : ApkBtnStatus() {

        data class Success(
            val apkId: String,
            val fileName: String,
            val title: String,
        ) : Finished()

        data class Removed(
            val apkId: String,
            val fileName: String,
        ) : Finished()

        data class Error(
            val apkId: String,
            val fileName: String,
        ) : Finished()
    }

    /** The button's state; [Action] is what a click on it hands to the page. */
    class State {

        class Action
    }
}
