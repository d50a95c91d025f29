package zenvivo

import com.lantalin.lib.dns.IpBlockConfig
import inet.ipaddr.IPAddressString
import inet.ipaddr.ipv4.IPv4Address
import kotlin.random.Random

object IpRangeSplitter {

	fun splitConfig(config: IpBlockConfig, ipBlockLimit: Int) = splitIpBlock(config.ipBlock, ipBlockLimit)

	private fun splitIpBlock(ipBlock: String, ipBlockLimit: Int): List<String> = IPAddressString(ipBlock).sequentialRange.let { ipRange ->
		val result = mutableListOf<String>()
		val startIp = ipRange.lower.toIPv4().intValue()
		val endIp = ipRange.upper.toIPv4().intValue()
		// Next multiple of 256 above startIp. For example, 261 gives 512, so the partial first
		// block is 261 until 512.
		val step = startIp + 256 - startIp % 256
		result.addAll(ipRangeToStrings(startIp, step))
		for (blockStart in step..endIp step 256) {
			result.addAll(ipRangeToStrings(blockStart, blockStart + 256))
		}
		limitList(result, ipBlockLimit)
	}

	private fun ipRangeToStrings(startIp: Int, endIp: Int): List<String> = when {
		startIp >= endIp -> emptyList()
		else -> {
			val ipSet = mutableSetOf<Int>()
			// 跳过 .0 和 .1 地址
			val start = when (startIp % 256) {
				1 -> startIp + 1
				0 -> startIp + 2
				else -> startIp
			}
			val boundary = 1
			do {
				// One random address per block, and endIp is exclusive.
				val ip = Random.nextInt(start, endIp)
				ipSet.add(ip)
			} while (ipSet.size < boundary)
			ipSet.map { IPv4Address(it).toCanonicalString() }
		}
	}

	/**
	 * Drops duplicates and keeps the first ipBlockLimit addresses in block order.
	 */
	private fun limitList(ipList: List<String>, ipBlockLimit: Int) = ipList.toSet().take(ipBlockLimit)
}
