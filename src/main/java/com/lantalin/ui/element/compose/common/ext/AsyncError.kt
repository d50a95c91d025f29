package com.lantalin.ui.element.compose.common.ext

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.modifier.clickableCustom

/**
 * What an async page shows when loading failed: the [error]'s message; a tap calls [onRetry].
 * While [loading] (a retry under way) it shows the progress indicator instead.
 */
@Composable
fun AsyncError(loading: Boolean, error: Throwable, onRetry: () -> Unit) {
    if (loading) {
        AsyncState(true)
        return
    }
    Box(
        Modifier.fillMaxSize().clickableCustom(noIndication = true, onClick = onRetry),
        contentAlignment = Alignment.Center,
    ) {
        Text(error.message.orEmpty())
    }
}
