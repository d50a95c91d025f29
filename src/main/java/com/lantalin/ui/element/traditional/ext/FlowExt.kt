package com.lantalin.ui.element.traditional.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn

/** Collects the flow in [owner]'s lifecycle scope, so the collection ends when the owner is destroyed. */
fun <T> Flow<T>.collectIn(owner: LifecycleOwner): Job = launchIn(owner.lifecycleScope)
