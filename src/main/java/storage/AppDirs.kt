package storage

import com.blankj.utilcode.util.Utils
import java.io.File

/** The app's own directories. */
object AppDirs {

    fun cacheDir(): File = Utils.getApp().cacheDir
}
