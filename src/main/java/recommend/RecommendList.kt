package recommend

/** The recommendation list (ApkRemoteApi.fetchRecommendList). */
class RecommendList
