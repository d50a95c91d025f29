package com.lantalin.ui.element.traditional.base.activity

import android.os.Bundle
import android.os.Parcelable
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * An activity that shows one fragment. Its args come as the Parcelable extra "mavericks:arg" and go
 * on to the fragment under the same key, where Mavericks' args() reads them.
 */
abstract class BaseParcelableFragmentActivity<A : Parcelable> : FragmentActivity() {

    abstract fun getArgsClass(): Class<A>

    abstract fun createFragment(args: A): Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val args = requireNotNull(IntentCompat.getParcelableExtra(intent, ARG_KEY, getArgsClass())) { "no $ARG_KEY extra" }
            val fragment = createFragment(args).apply { arguments = bundleOf(ARG_KEY to args) }
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        }
    }

    private companion object {
        const val ARG_KEY = "mavericks:arg"
    }
}
