/*
 * Hosts the APK category screen. The start method puts the ApkTypeArgs into the intent under the
 * Mavericks argument key and launches this activity. The base activity is told which Parcelable
 * class those args are and which fragment to show.
 */
package com.lantalin.ui.element.traditional.page.type

import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.lantalin.ui.element.traditional.base.activity.BaseParcelableFragmentActivity
import com.lantalin.ui.holder.impl.type.ApkTypeArgs

@StabilityInferred(parameters = 0)
class ApkTypeActivity : BaseParcelableFragmentActivity<ApkTypeArgs>() {

    override fun getArgsClass(): Class<ApkTypeArgs> {
        return ApkTypeArgs::class.java
    }

    /**
     * The args are not handed to ApkTypeFrag here, because it is built with no arguments.
     */
    override fun createFragment(args: ApkTypeArgs): Fragment {
        return ApkTypeFrag()
    }

    companion object {

        /**
         * 启动分类
         */
        fun start(args: ApkTypeArgs) {
            val intent = Intent(Utils.getApp(), ApkTypeActivity::class.java)
            intent.putExtra("mavericks:arg", args)
            ActivityUtils.startActivity(intent)
        }
    }

}
