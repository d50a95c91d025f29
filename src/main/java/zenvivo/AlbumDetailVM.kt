package zenvivo

/**
 * The addresses that answered ZenviVoJob's pings, kept in memory per domain for a resolver to read.
 */
object AlbumDetailVM {

    private val reachable = mutableMapOf<String, LinkedHashSet<String>>()

    /**
     * Records that [ip], one of the [ipList] picked from [block], answered; it now serves [domain].
     */
    fun recordReachableIp(block: String, ipList: List<String>, domain: String, ip: String) {
        synchronized(reachable) { reachable.getOrPut(domain) { LinkedHashSet() }.add(ip) }
    }

    /** The reachable addresses recorded for [domain], first recorded first. */
    fun reachableIps(domain: String): List<String> = synchronized(reachable) { reachable[domain].orEmpty().toList() }
}
