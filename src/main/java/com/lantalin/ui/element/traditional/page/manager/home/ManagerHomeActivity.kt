/*
 * Hosts the manager home screen. start puts ManagerHomeArgs into an Intent extra and launches this
 * activity from the application context. createFragment supplies a ManagerHomeFrag as the page
 * content.
 */
package com.lantalin.ui.element.traditional.page.manager.home

import android.content.Intent
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.lantalin.ui.element.traditional.base.activity.BaseParcelableFragmentActivity
import com.lantalin.ui.holder.impl.manager.home.ManagerHomeArgs

class ManagerHomeActivity : BaseParcelableFragmentActivity<ManagerHomeArgs>() {
    override fun getArgsClass() = ManagerHomeArgs::class.java

    override fun createFragment(args: ManagerHomeArgs): Fragment = ManagerHomeFrag()

    companion object {
        fun start(args: ManagerHomeArgs) {
            Intent(Utils.getApp(), ManagerHomeActivity::class.java).run {
                // This key is the one the Mavericks args() delegate reads arguments from.
                putExtra("mavericks:arg", args)
                ActivityUtils.startActivity(this)
            }
        }
    }
}
