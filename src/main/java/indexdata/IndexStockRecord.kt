package indexdata

import app.user.entity.UserInfo

/** One stock record in an index list: the app, the user who stocked it and when. */
data class IndexStockRecord(
    val apk: IndexItemApk,
    val user: UserInfo,
    val time: String,
)
