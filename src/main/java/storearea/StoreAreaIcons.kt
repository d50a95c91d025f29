package storearea

import androidx.annotation.DrawableRes
import com.lantalin.data.repository.store.StoreAreaParam
import com.lantalin.ui.element.traditional.R

/**
 * The store areas and the icon and names each is shown with: the areas are those the app has an
 * icon for (ic_area_icon_*); an area not among them shows the plain area icon and its request value.
 */
object StoreAreaIcons {
    private val known = linkedMapOf(
        "br" to (R.drawable.ic_area_icon_br to "Brazil"),
        "by" to (R.drawable.ic_area_icon_by to "Belarus"),
        "ca" to (R.drawable.ic_area_icon_ca to "Canada"),
        "cn" to (R.drawable.ic_area_icon_chn to "China"),
        "id" to (R.drawable.ic_area_icon_id to "Indonesia"),
        "jp" to (R.drawable.ic_area_icon_jp to "Japan"),
        "kr" to (R.drawable.ic_area_icon_kr to "Korea"),
        "my" to (R.drawable.ic_area_icon_my to "Malaysia"),
        "ph" to (R.drawable.ic_area_icon_ph to "Philippines"),
        "sg" to (R.drawable.ic_area_icon_sg to "Singapore"),
        "th" to (R.drawable.ic_area_icon_th to "Thailand"),
        "uk" to (R.drawable.ic_area_icon_uk to "United Kingdom"),
        "us" to (R.drawable.ic_area_icon_us to "United States"),
    )

    /** The areas the store tab's area list offers. */
    val areas: List<StoreAreaParam> = known.keys.map(::StoreAreaParam)

    @DrawableRes
    fun iconRes(area: StoreAreaParam): Int = known[area.reqValue]?.first ?: R.drawable.ic_search_result_area

    fun name(area: StoreAreaParam): String = known[area.reqValue]?.second ?: area.reqValue

    fun shortName(area: StoreAreaParam): String = area.reqValue
}
