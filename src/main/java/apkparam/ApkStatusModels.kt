package apkparam

/** Holds the results of ApkRemoteApi.fetchApkState and checkApkAccess. */
class ApkStatusModels {

    /** An app's download state. */
    class ApkState

    /** Where an app can be got from. */
    class ApkAccessInfo
}
