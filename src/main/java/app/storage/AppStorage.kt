package app.storage

import com.blankj.utilcode.util.Utils
import java.io.File

/** Where the app keeps its own files. */
object AppStorage {

    /** The stored icon of the installed app [pkgName], with the file extension [ext]. */
    fun iconFile(pkgName: String, ext: String): File {
        val dir = File(Utils.getApp().filesDir, "icon")
        dir.mkdirs()
        return if (ext.isEmpty()) File(dir, pkgName) else File(dir, "$pkgName.$ext")
    }
}
