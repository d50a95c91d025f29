/*
 * Subclasses name their args class and supply ContentCompose; onCreate sets that composable as the
 * content, and args reads its extra from the intent.
 */
package com.lantalin.ui.element.compose.base.activity

import android.os.Bundle
import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.core.content.IntentCompat

/**
 * A Compose activity whose args come as the Parcelable extra "mavericks:arg"; its content is
 * [ContentCompose].
 */
abstract class BaseParcelableActivity<A : Parcelable, R> : ComponentActivity() {

    abstract val argsClass: Class<A>

    /**
     * Read on first access and cached; fails with IllegalArgumentException when the intent has no
     * such extra.
     */
    val args: A by lazy {
        requireNotNull(IntentCompat.getParcelableExtra(intent, "mavericks:arg", argsClass)) { "no mavericks:arg extra" }
    }

    @Composable
    abstract fun ContentCompose()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { ContentCompose() }
    }
}
