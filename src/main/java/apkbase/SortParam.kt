package apkbase

/** How a search sorts its results, by the server's code [value] (ApkRemoteApi.talsaTro, getSearchHomeInfo). */
data class SortParam(val value: String)
