/*
 * Wraps each OkHttp call so that any exception thrown while proceeding is reported to an
 * error-report endpoint and rethrown as ApiTimeoutException carrying the URL. intercept catches
 * the failure and passes the URL and message to realReportRequest, which sends one report in the
 * process lifecycle scope. Reports that fail to send are queued in pendingReports, which is
 * touched only on a single-thread IO dispatcher. The same call starts a retry loop only when no
 * child of scope is active; the loop resends queued reports every minute while the process is
 * resumed and drops those older than five minutes.
 */
package timeout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import api.ErrorReportApi

import com.lantalin.data.network.entity.monitor.ReqTimeoutParam

import exception.ApiTimeoutException

import java.net.SocketTimeoutException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.Interceptor
import okhttp3.Response

import org.koin.core.Koin

/**
 * 网络超时异常拦截器
 */
class TimeoutInterceptor(
    koin: Koin
) : Interceptor {
    private val processOwner: LifecycleOwner by lazy { ProcessLifecycleOwner.get() }
    private val lifecycleScope: LifecycleCoroutineScope by lazy { processOwner.lifecycleScope }
    private val reporter: ErrorReportApi by koin.inject()
    /**
     * SupervisorJob child of the process lifecycle job; an active child here means the retry loop
     * is already running.
     */
    private val scope by lazy { SupervisorJob(parent = lifecycleScope.coroutineContext.job) }
    /**
     * Parallelism of one serializes every read and write of pendingReports, so the plain list
     * needs no lock.
     */
    private val dispatcher = Dispatchers.IO.limitedParallelism(1)
    private val pendingReports = mutableListOf<ReqTimeoutParam>()

    private fun realReportRequest(url: String, msg: String, timeout: Boolean) {
        // Failures of the report endpoint itself are not reported, so a failing report cannot
        // produce further reports through this path.
        if (url.contains("/public/apiErrorReceive")) return
        lifecycleScope.launch(Dispatchers.IO) {
            launch {
                // Timestamp is in seconds; type 1 marks a SocketTimeoutException and 2 any other
                // exception.
                val errorParams = ReqTimeoutParam(
                    url,
                    msg,
                    System.currentTimeMillis() / 1000,
                    if (timeout) 1 else 2
                )
                val result = runCatching {
                    reporter.receiveApiErrors(listOf(errorParams))
                }
                if (result.isFailure) {
                    launch(dispatcher) {
                        pendingReports.add(errorParams)
                    }
                }
            }
        }
        synchronized(scope) {
        // The check and the launch share one lock, so two concurrent failures cannot both start a
        // retry loop.
        if (scope.children.any { it.isActive }) return
        // 前台时每分钟重试上报失败的记录，超过5分钟的记录丢弃
        lifecycleScope.launch(scope) {
            // The block is cancelled when the process leaves RESUMED and restarted when it
            // returns, so retries run only in the foreground.
            processOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch(Dispatchers.IO) {
                    while (isActive) {
                        val removes = arrayListOf<ReqTimeoutParam>()
                        val remains = withContext(dispatcher) {
                            val currTime = System.currentTimeMillis() / 1000
                            // Example: at currTime 1000, entries stamped before 700 are dropped.
                            pendingReports.removeAll { it.timestamp < currTime - 60 * 5 }
                            pendingReports.toList()
                        }
                        for (params in remains) {
                            val result = runCatching {
                                reporter.receiveApiErrors(listOf(params))
                            }
                            // Only sent entries are removed; failed ones stay for the next pass
                            // until they age out.
                            if (result.isSuccess) removes.add(params)
                        }
                        launch(dispatcher) {
                            pendingReports.removeAll(removes)
                        }
                        delay(60_000)
                    }
                }
            }
        }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // runCatching catches every Throwable from the chain, not only timeouts.
        val result = runCatching { chain.proceed(chain.request()) }
        val response = result.getOrNull()
        val throwable = result.exceptionOrNull()
        when {
            result.isSuccess && response != null -> {
                return response
            }

            result.isSuccess -> {
                throw NoResponseException()
            }

            throwable == null -> {
                throw NoResponseException()
            }

            else -> {
                val request = chain.request()
                val msg = "${throwable.javaClass.simpleName},${throwable.message}"
                val url = request.url.toString()
                val isSocketTimeout = throwable is SocketTimeoutException
                realReportRequest(url, msg, isSocketTimeout)
                // Reporting runs asynchronously, so this throw does not wait for it; the original
                // throwable is kept inside the new exception.
                throw ApiTimeoutException(throwable, url)
            }
        }
    }

}
