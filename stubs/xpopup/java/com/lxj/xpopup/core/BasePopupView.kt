// Stands in for XPopup (com.lxj.xpopup), which no registry serves: only what the app calls.
package com.lxj.xpopup.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * A popup drawn over the activity's window: [show] adds it to the window's content, [dismiss]
 * removes it. It is a LifecycleOwner: started while shown, destroyed by [destroy] (or on dismiss
 * when built with isDestroyOnDismiss).
 */
abstract class BasePopupView(context: Context) : FrameLayout(context), LifecycleOwner {
    private val registry = LifecycleRegistry(this)
    private var created = false
    private var destroyOnDismiss = false
    private var dismissOnBackPressed = true
    private var dismissOnTouchOutside = true

    override val lifecycle: Lifecycle get() = registry

    val isShow: Boolean get() = parent != null

    /** Sets the options the builder was given. */
    fun setOptions(dismissOnBackPressed: Boolean, dismissOnTouchOutside: Boolean, destroyOnDismiss: Boolean) {
        this.dismissOnBackPressed = dismissOnBackPressed
        this.dismissOnTouchOutside = dismissOnTouchOutside
        this.destroyOnDismiss = destroyOnDismiss
    }

    /** Builds the popup's content on its first show. */
    protected open fun initPopupContent() = Unit

    protected open fun onCreate() = Unit

    open fun show(): BasePopupView {
        if (isShow) return this
        val host = findActivity(context) ?: return this
        if (!created) {
            created = true
            initPopupContent()
            registry.currentState = Lifecycle.State.CREATED
            onCreate()
        }
        if (dismissOnTouchOutside) setOnClickListener { dismiss() }
        isFocusableInTouchMode = true
        setOnKeyListener { _, keyCode, event ->
            val back = keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP
            if (back && dismissOnBackPressed) dismiss()
            back
        }
        host.findViewById<ViewGroup>(android.R.id.content)
            .addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        requestFocus()
        registry.currentState = Lifecycle.State.RESUMED
        return this
    }

    open fun dismiss() {
        if (!isShow) return
        (parent as ViewGroup).removeView(this)
        if (registry.currentState.isAtLeast(Lifecycle.State.CREATED)) registry.currentState = Lifecycle.State.CREATED
        if (destroyOnDismiss) destroy()
    }

    /** Dismisses the popup, then runs [runnable]. */
    fun dismissWith(runnable: Runnable?) {
        dismiss()
        runnable?.run()
    }

    open fun destroy() {
        if (registry.currentState != Lifecycle.State.INITIALIZED) registry.currentState = Lifecycle.State.DESTROYED
    }

    private fun findActivity(context: Context): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }
}
