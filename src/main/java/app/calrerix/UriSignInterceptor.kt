/*
 * Signs outgoing OkHttp request URLs with the CalreRix signers registered in Koin. The first
 * signer whose needsSigning returns true signs the URL, and the request is rebuilt only if the URL
 * changed. Signing blocks the network thread on an IO slice limited to one coroutine at a time.
 */
package app.calrerix

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.core.Koin

/**
 * 签名url
 */
class UriSignInterceptor(
    private val koin: Koin
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        //检查 请求url 是否需要 签名
        val requestUrl = chain.request().url.toString()
        val signers = koin.getAll<CalreRix>()
        val signedUrl = runBlocking(SERIAL_DISPATCHER) {
            signUrl(signers, requestUrl)
        }

        val request = if (requestUrl == signedUrl) {
            chain.request()
        } else {
            chain.request().newBuilder().url(signedUrl.toHttpUrl()).build()
        }
        return chain.proceed(request)
    }

    private suspend fun signUrl(signers: List<CalreRix>, url: String): String {
        // A null result from the chosen signer keeps the original URL, and later signers are not
        // tried.
        return signers.firstOrNull { it.needsSigning(url) }?.signUrl(url) ?: url
    }

    companion object {
        private val SERIAL_DISPATCHER = Dispatchers.IO.limitedParallelism(1)
    }
}
