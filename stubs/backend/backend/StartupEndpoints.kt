package backend

import com.google.gson.JsonObject
import java.net.InetAddress
import java.net.NetworkInterface

/**
 * What the app asks its server at start: the device's sign-in (POST /v4/user/auth, which makes a
 * new user and answers its token), the home notice (GET /public/notice, not in
 * the envelope), the installed apps it reports (POST /v4/user/report) and the IP blocks to probe (GET /v4/public/ipBlocks): only the address that the
 * call reached this server at, and only while that address is on this machine.
 */
class StartupEndpoints(private val backend: StubBackend) {

    /** The notice the home page shows; none gives 404. */
    @Volatile
    var notice: Map<String, Any?>? = null

    /** The inviteuid header of each sign-in, by the user it signed in. */
    val invites = mutableMapOf<String, String?>()

    /** The last list of installed apps each user reported. */
    val installedApps = mutableMapOf<String, List<JsonObject>>()

    private var devices = 0

    fun register() = with(backend) {
        route("POST", "/v4/user/auth") { call ->
            val userId = synchronized(this@StartupEndpoints) {
                users.add("device-${++devices}", "Device $devices").userId.also { invites[it] = call.headers["Inviteuid"] }
            }
            ok(mapOf("token" to users.tokenOf(userId)))
        }
        route("POST", "/v4/user/report") { call ->
            synchronized(this@StartupEndpoints) { installedApps[call.me] = call.json().asJsonArray.map { it.asJsonObject } }
            ok(null)
        }
        route("GET", "/public/notice") { notice?.let { json(it) } ?: StubBackend.Reply(404, "text/plain", "no notice".toByteArray()) }
        route("GET", "/v4/public/ipBlocks") { call ->
            val host = call.headers["Host"].orEmpty().substringBeforeLast(":")
            val address = runCatching { InetAddress.getByName(host) }.getOrNull()
            val onThisMachine = address != null && (address.isLoopbackAddress || NetworkInterface.getByInetAddress(address) != null)
            ok(if (onThisMachine) listOf(mapOf("ipBlock" to "${address!!.hostAddress}/32", "domain" to host)) else emptyList())
        }
    }
}
