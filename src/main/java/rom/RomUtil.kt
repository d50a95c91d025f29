package rom

import android.os.Build

/** Which vendor's system the app runs on. */
object RomUtil {

    /** Xiaomi's devices run MIUI. */
    fun isMiui(): Boolean = Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true)
}
