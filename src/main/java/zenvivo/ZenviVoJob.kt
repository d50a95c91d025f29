/*
 * Pings sampled addresses from fetched IP blocks and records each reachable one with its block,
 * its sampled list and its domain. start runs a first pass with at most 50 concurrent pings. Then,
 * while the process is resumed, it loops passes capped at 10, with a one-minute pause between
 * them. Each pass reads its blocks through loadIpBlockConfig, which caches them for half an hour.
 */
package zenvivo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lantalin.lib.dns.IpBlockConfig
import java.net.InetAddress
import kotlin.time.TimeSource
import kotlin.time.TimedValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.Koin

/**
 * 定期执行 IP 段 ping，不间断测速并记录结果
 * @param koin Koin 实例，用于获取依赖
 */
class ZenviVoJob(koin: Koin) {

	private val lifecycleOwner by lazy { ProcessLifecycleOwner.get() }

	private val lifecycleScope by lazy { lifecycleOwner.lifecycleScope }

	private val pingService: PingService by koin.inject()

	/**
	 * Runs one coroutine at a time, so the cache updates in loadIpBlockConfig happen one after
	 * another.
	 */
	private val singleDispatcher by lazy { Dispatchers.IO.limitedParallelism(1) }

	private val ipBlockConfigs: MutableList<IpBlockConfig> by lazy {
		mutableListOf()
	}

	private var lastFetchTime = 0L

	private suspend fun loadIpBlockConfig() = withContext(singleDispatcher) {
		// 刷新间隔
		val interval = 1800_000L
		val reloadTime = System.currentTimeMillis()
		// When the cache is older than 30 minutes, it is dropped so the next step refetches.
		if (reloadTime - lastFetchTime > interval) ipBlockConfigs.clear()
		ipBlockConfigs.ifEmpty {
			// A failed fetch leaves the list empty, so the next call retries.
			ipBlockConfigs.addAll(runCatching { pingService.fetchIpBlockConfigs() }.getOrNull().orEmpty())
			lastFetchTime = System.currentTimeMillis()
			ipBlockConfigs
		}
	}

	/**
	 * 启动定期的 IP 段 ping
	 */
	fun start() {
		lifecycleScope.launch {
			val job = doPing(this, 50, 10)
			lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
				// The first pass must finish before the loop starts; on later resumes it is
				// already done and join returns at once.
				job.join()
				// 持续补充
				launch(Dispatchers.IO) {
					while (isActive) {
						doPing(this,  10, 10).join()
						delay(60_000)
					}
				}
			}
		}
	}

	/**
	 * 执行 IP 段 ping 的主任务
	 */
	private fun doPing(scope: CoroutineScope, limitCount: Int?, ipBlockLimit: Int) = scope.launch {
		// A null limitCount leaves concurrency uncapped.
		val dispatcher = limitCount?.let { Dispatchers.IO.limitedParallelism(it) } ?: Dispatchers.IO
		loadIpBlockConfig().flatMap { config ->
			val ipList = IpRangeSplitter.splitConfig(config, ipBlockLimit)
			ipList.map { ip ->
				launch(dispatcher) {
					pingIp(ip).let { result ->
						if (result.isReachable) {	// 只记录成功的
							AlbumDetailVM.recordReachableIp(config.ipBlock, ipList, config.domain, ip)
						}
					}
				}
			}
		}.forEach { it.join() }
	}

	/**
	 * 对指定 IP 地址执行 ping 操作，并返回 PingResult
	 * @param ip 目标 IP 地址
	 * @return PingResult 对象，包含 IP、是否可达和延迟时间
	 */
	private fun pingIp(ip: String): PingResult {
		val start = TimeSource.Monotonic.markNow()
		// Any exception counts as unreachable, and the wait is capped at 100 ms.
		val reachable = runCatching { InetAddress.getByName(ip).isReachable(100) }.getOrDefault(false)
		val pingTime = start.elapsedNow()
		return TimedValue(reachable, pingTime).let { (value, duration) ->
			PingResult(ip, value, duration.inWholeMilliseconds)
		}
	}

	companion object
}
