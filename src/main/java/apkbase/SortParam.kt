package apkbase

/** How a search sorts its results (ApkRemoteApi.talsaTroPage, searchAppWords). */
class SortParam
