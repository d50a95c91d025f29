package filter

/** The filters an app list offers (ApkRemoteApi.loadFilterInfo). */
data class ApkFilterInfo(val rows: List<ApkTypeFilterItem>)
