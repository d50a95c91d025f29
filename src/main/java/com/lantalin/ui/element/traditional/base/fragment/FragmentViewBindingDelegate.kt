package com.lantalin.ui.element.traditional.base.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Binds the fragment's current view with the binding class's static `bind(View)` on first read, and
 * forgets that binding when the fragment's view is destroyed. Works for include bindings too: their
 * ids are looked up inside the fragment's view.
 */
class FragmentViewBindingDelegate<VB : Any>(
    bindingClass: Class<VB>,
    private val fragment: Fragment,
) : ReadOnlyProperty<Fragment, VB> {
    private val bindMethod = bindingClass.getMethod("bind", View::class.java)
    private var binding: VB? = null
    private var boundView: View? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): VB {
        val view = fragment.requireView()
        binding?.takeIf { boundView === view }?.let { return it }
        @Suppress("UNCHECKED_CAST")
        val created = bindMethod.invoke(null, view) as VB
        binding = created
        boundView = view
        fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                if (boundView === view) {
                    binding = null
                    boundView = null
                }
            }
        })
        return created
    }
}
