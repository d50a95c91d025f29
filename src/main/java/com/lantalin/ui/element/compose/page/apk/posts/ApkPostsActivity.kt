/*
 * Activity that shows the APK posts content for an ApkPostsArgs. Callers go through start, which
 * puts the args into the intent, and argsClass gives the base class the type to read them back as.
 */
package com.lantalin.ui.element.compose.page.apk.posts

import android.content.Intent
import androidx.compose.runtime.Composable
import app.tab.ContentHost
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.lantalin.ui.element.compose.base.activity.BaseParcelableActivity
import com.lantalin.ui.holder.impl.apk.posts.ApkPostsArgs

class ApkPostsActivity : BaseParcelableActivity<ApkPostsArgs, Unit>() {

    @Composable
    override fun ContentCompose() {
        ContentHost(args = args)
    }

    companion object {
        fun start(args: ApkPostsArgs) {
            // The application context is used, so start can be called from places without an
            // Activity.
            val intent = Intent(Utils.getApp(), ApkPostsActivity::class.java)
            // The args travel under this key, so any code that reads them must use the same
            // string.
            intent.putExtra("mavericks:arg", args)
            ActivityUtils.startActivity(intent)
        }
    }

    override val argsClass: Class<ApkPostsArgs> = ApkPostsArgs::class.java
}
