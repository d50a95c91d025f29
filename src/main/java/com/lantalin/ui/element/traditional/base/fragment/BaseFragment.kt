package com.lantalin.ui.element.traditional.base.fragment

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.MavericksView

/** A screen fragment that is a Mavericks view: it redraws in [invalidate] when a view model's state changes. */
abstract class BaseFragment : Fragment(), MavericksView
