package recommend

/** What the user did with a home recommendation, reported once per item and kind. */
sealed class RecommendEvent {

    data class ActivityFullScreen(val activityId: String) : RecommendEvent()

    data class ApkDetail(val apkId: String) : RecommendEvent()

    data class ApkFullScreen(val apkId: String) : RecommendEvent()
}
