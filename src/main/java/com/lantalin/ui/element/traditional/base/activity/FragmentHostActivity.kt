package com.lantalin.ui.element.traditional.base.activity

import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils

/**
 * Shows a screen that is a fragment: the fragment class comes as the extra "fragment", its args as
 * the Parcelable extra "mavericks:arg".
 */
class FragmentHostActivity : BaseParcelableFragmentActivity<Parcelable>() {

    override fun getArgsClass(): Class<Parcelable> = Parcelable::class.java

    override fun createFragment(args: Parcelable): Fragment =
        supportFragmentManager.fragmentFactory.instantiate(classLoader, requireNotNull(intent.getStringExtra(EXTRA_FRAGMENT)))

    companion object {
        private const val EXTRA_FRAGMENT = "fragment"

        /** Opens [fragment] with [args]. */
        fun start(fragment: Class<out Fragment>, args: Parcelable) {
            ActivityUtils.startActivity(intent(fragment, args))
        }

        /** The intent that opens [fragment] with [args], for a caller that waits for its result. */
        fun intent(fragment: Class<out Fragment>, args: Parcelable): Intent =
            Intent(Utils.getApp(), FragmentHostActivity::class.java).apply {
                putExtra(EXTRA_FRAGMENT, fragment.name)
                putExtra("mavericks:arg", args)
            }
    }
}
