package category

/** All app categories (ApkRemoteApi.fetchCategoryList). */
class ApkCategoryList
