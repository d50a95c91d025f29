package com.lantalin.data.network.entity.apk.req

/** Body of an app recommendation, by app id or by package. */
sealed class ReqApkUloadCommitParam {
    /** Sent by ApkApi.recommendApkWithGameId. */
    class ApkId : ReqApkUloadCommitParam()

    /** Sent by ApkApi.recommendApkWithPackage. */
    class Pkg : ReqApkUloadCommitParam()
}
