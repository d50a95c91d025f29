package app.calrerix

/**
 * Url 签名器
 */
abstract class CalreRix {

    /**
     * 当前url是否需要被当前 Signer 签名
     */
    abstract suspend fun needsSigning(url: String): Boolean

    /**
     * 签名 url
     */
    abstract suspend fun signUrl(url: String): String?
}
