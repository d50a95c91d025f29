package app.user.entity

import com.lantalin.data.entity.user.UserStockApkStatus

/** A game the user stocked (uploaded), its review [status] and the review state that picks its pass text. */
data class StockApkItem(
    val apk: UserApk,
    val status: UserStockApkStatus,
    val reviewState: StockReviewState,
) {
    enum class StockReviewState {
        StockReviewFormat1,
        StockReviewFormat2,
    }
}
