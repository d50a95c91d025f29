package com.lantalin.ui.element.compose.base.activity

import androidx.activity.ComponentActivity
import com.airbnb.mvrx.MavericksView

/** A screen activity that is a Mavericks view: it redraws in [invalidate] when a view model's state changes. */
abstract class BaseActivity : ComponentActivity(), MavericksView
