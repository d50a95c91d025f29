package base

import android.view.View
import com.airbnb.epoxy.EpoxyModel

/** Base of item models whose bind first runs [bindView], the common part of every bind. */
abstract class BaseItemModel<V : View> : EpoxyModel<V>() {

    open fun bindView(view: V) {
        super.bind(view)
    }
}
