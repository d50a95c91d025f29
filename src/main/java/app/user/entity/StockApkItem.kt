package app.user.entity

/** A game the user stocked (uploaded), with the review state that picks its pass text. */
data class StockApkItem(
    val reviewState: StockReviewState,
) {
    enum class StockReviewState {
        StockReviewFormat1,
        StockReviewFormat2,
    }
}
