/*
 * Starts the app detail page in the generic fragment host activity.
 */
package router

import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.element.traditional.page.detail.apk.ApkDetailFragment
import com.lantalin.ui.holder.impl.detail.apk.ApkDetailArgs

/** Opens an app's page. */
object ApkDetailRouter {
    fun toApkDetail(apkId: String, name: String, albumId: String?, source: String?) {
        // Name, album id and source ride along in the args unchanged.
        FragmentHostActivity.start(ApkDetailFragment::class.java, ApkDetailArgs(apkId, name, albumId, source))
    }
}
