package app.album3

import apkitem.ItemWrapper
import app.user.entity.UserApk
import app.user.entity.LikeInfo

/** Sends the liked row's app through the owner click handler. */
internal class LikeInfoOwnerClickCallback(
    private val onClick: (UserApk) -> Unit,
    private val item: ItemWrapper<LikeInfo>
) : () -> Unit {
    override fun invoke() {
        onClick(item.data.apk)
    }
}
