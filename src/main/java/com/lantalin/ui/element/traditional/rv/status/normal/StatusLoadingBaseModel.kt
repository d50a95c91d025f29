package com.lantalin.ui.element.traditional.rv.status.normal

import android.view.View
import com.airbnb.epoxy.EpoxyModel

/** Base of the loading-row models: an EpoxyModel whose subclasses pass visibility changes to the view. */
abstract class StatusLoadingBaseModel<V : View> : EpoxyModel<V>()
