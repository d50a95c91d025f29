package app.album3

import apkitem.ItemWrapper
import app.user.entity.LikeInfo

/** Sends the liked row's apk id through the owner click handler. */
internal class LikeInfoOwnerClickCallback(
    private val onClick: (String) -> Unit,
    private val item: ItemWrapper<LikeInfo>
) : () -> Unit {
    override fun invoke() {
        onClick(item.data.apk.id)
    }
}
