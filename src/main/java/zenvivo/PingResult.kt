/*
 * Holds one ping outcome: address, reachability and elapsed milliseconds.
 */
package zenvivo

data class PingResult(val ip: String, val isReachable: Boolean, val time: Long)
