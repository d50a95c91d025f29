// Stands in for com.fondesa:recycler-view-divider 3.x, which no registry here serves: only what the app calls.
package com.fondesa.recyclerviewdivider

import android.content.Context

/** Starts a divider for lists shown in this context. */
fun Context.dividerBuilder(): DividerBuilder = DividerBuilder(this)
