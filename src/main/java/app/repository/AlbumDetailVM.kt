package app.repository

import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.os.Build
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.Utils
import java.io.File
import java.security.MessageDigest

/** What LocalAppRepositoryImpl reads of an installed app: its kind, the hash of its APK and its icon. */
object AlbumDetailVM {

    fun isGameApp(info: ApplicationInfo): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            info.category == ApplicationInfo.CATEGORY_GAME
        } else {
            @Suppress("DEPRECATION")
            info.flags and ApplicationInfo.FLAG_IS_GAME != 0
        }
    }

    fun isSystemApp(info: ApplicationInfo): Boolean = info.flags and ApplicationInfo.FLAG_SYSTEM != 0

    /** The SHA-256 (hex) of the installed APK of [pkgName], or "" when its file can't be read. */
    fun getSha256(pkgName: String): String {
        val file = AppUtils.getAppPath(pkgName)?.let(::File)?.takeIf { it.isFile } ?: return ""
        val digest = MessageDigest.getInstance("SHA-256")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }

    /** The app's icon drawn into a PNG in the cache folder, or null when it can't be written. */
    fun resolveIconFile(info: ApplicationInfo): File? {
        val app = Utils.getApp()
        val bitmap = ImageUtils.drawable2Bitmap(info.loadIcon(app.packageManager)) ?: return null
        val file = File(app.cacheDir, "${info.packageName}.png")
        return if (ImageUtils.save(bitmap, file, Bitmap.CompressFormat.PNG)) file else null
    }
}
