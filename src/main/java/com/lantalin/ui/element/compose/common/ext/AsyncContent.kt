package com.lantalin.ui.element.compose.common.ext

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.modifier.clickableCustom

/** What an async page shows when it loaded nothing: an empty area; a tap calls [onClick] (load again). */
@Composable
fun AsyncContent(modifier: Modifier, onClick: () -> Unit) {
    Box(modifier.clickableCustom(noIndication = true, onClick = onClick))
}
