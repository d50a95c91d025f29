package storearea

import androidx.annotation.DrawableRes
import com.lantalin.data.repository.store.StoreAreaParam
import com.lantalin.ui.element.traditional.R

/**
 * The icon and names a store area is shown with. The list of areas is not in the tree, so every
 * area shows the plain area icon and its request value.
 */
object StoreAreaIcons {
    @DrawableRes
    fun iconRes(area: StoreAreaParam): Int = R.drawable.ic_search_result_area

    fun name(area: StoreAreaParam): String = area.reqValue

    fun shortName(area: StoreAreaParam): String = area.reqValue
}
