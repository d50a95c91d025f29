package zenvivo

import com.lantalin.lib.dns.IpBlockConfig
import inet.ipaddr.IPAddressString
import inet.ipaddr.ipv4.IPv4Address
import kotlin.random.Random

object IpRangeSplitter {

	fun splitConfig(config: IpBlockConfig, ipBlockLimit: Int) = splitIpBlock(config.ipBlock, ipBlockLimit)

	// A block that is not an IPv4 range (malformed, or IPv6) gives no addresses: it is skipped.
	private fun splitIpBlock(ipBlock: String, ipBlockLimit: Int): List<String> = IPAddressString(ipBlock).sequentialRange?.takeIf { it.lower.isIPv4 }?.let { ipRange ->
		val result = mutableListOf<String>()
		val startIp = ipRange.lower.toIPv4().longValue()
		// Exclusive, as each range below ends before its end.
		val endIp = ipRange.upper.toIPv4().longValue() + 1
		// Next multiple of 256 above startIp, or the block's end if that comes first. For example,
		// 261 gives 512, so the partial first block is 261 until 512.
		val step = minOf(startIp + 256 - startIp % 256, endIp)
		result.addAll(ipRangeToStrings(startIp, step))
		for (blockStart in step until endIp step 256) {
			result.addAll(ipRangeToStrings(blockStart, minOf(blockStart + 256, endIp)))
		}
		limitList(result, ipBlockLimit)
	}.orEmpty()

	private fun ipRangeToStrings(startIp: Long, endIp: Long): List<String> = when {
		startIp >= endIp -> emptyList()
		else -> {
			val ipSet = mutableSetOf<Long>()
			// 跳过 .0 和 .1 地址 (unless the range holds nothing else)
			val start = when (startIp % 256) {
				1L -> startIp + 1
				0L -> startIp + 2
				else -> startIp
			}.takeIf { it < endIp } ?: startIp
			val boundary = 1
			do {
				// One random address per block, and endIp is exclusive.
				val ip = Random.nextLong(start, endIp)
				ipSet.add(ip)
			} while (ipSet.size < boundary)
			ipSet.map { IPv4Address(it.toInt()).toCanonicalString() }
		}
	}

	/**
	 * Drops duplicates and keeps the first ipBlockLimit addresses in block order.
	 */
	private fun limitList(ipList: List<String>, ipBlockLimit: Int) = ipList.toSet().take(ipBlockLimit)
}
