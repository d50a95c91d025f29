package base

import android.view.View
import com.airbnb.epoxy.EpoxyModel

/** Base of the square's item models whose bind first runs [bindView], the common part of every bind. */
abstract class BaseSquareModel<V : View> : EpoxyModel<V>() {

    open fun bindView(view: V) {
        super.bind(view)
    }
}
