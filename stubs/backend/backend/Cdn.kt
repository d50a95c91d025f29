package backend

import java.security.KeyPairGenerator
import java.security.Signature
import java.util.Base64

/**
 * The stand-in's CDN: files under /cdn/, served only to URLs signed with a CloudFront-style canned
 * policy (Expires, Signature, Key-Pair-Id) that its public key verifies. GET /v4/public/rsa hands
 * the app the hosts to sign and the private key, as the app's signer expects.
 */
class Cdn(private val backend: StubBackend) {

    private val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.genKeyPair()
    private val files = mutableMapOf<String, ByteArray>()
    val keyPairId = "stub-key-pair"

    /** The URL prefix whose files need signing. */
    val host: String get() = "http://${backend.host}/cdn/"

    fun put(path: String, bytes: ByteArray) = synchronized(files) { files[path] = bytes }

    /** A stored key as its address on this CDN; an address stays as it is. */
    fun address(path: String) = if ("://" in path) path else host + path.removePrefix("/")

    fun register() {
        backend.route("GET", "/v4/public/rsa") {
            backend.json(
                mapOf(
                    "hosts" to listOf(host),
                    "privateKey" to Base64.getEncoder().encodeToString(keys.private.encoded),
                    "keyPairId" to keyPairId,
                )
            )
        }
        backend.route("GET", "/cdn/") { call ->
            val raw = call.rawQuery.orEmpty()
            val params = call.query
            val expires = params["Expires"]?.toLongOrNull()
            val signature = params["Signature"]
            val unsigned = raw.substringBefore("Expires=").removeSuffix("&")
            val resource = "http://${backend.host}${call.rawPath}" + if (unsigned.isEmpty()) "" else "?$unsigned"
            val file = synchronized(files) { files[call.path.removePrefix("/cdn/")] }
            when {
                expires == null || signature == null || params["Key-Pair-Id"] != keyPairId -> denied("unsigned")
                expires < System.currentTimeMillis() / 1000 -> denied("expired")
                !verify(resource, expires, signature) -> denied("bad signature")
                file == null -> StubBackend.Reply(404, "text/plain", "no such file".toByteArray())
                else -> StubBackend.Reply(200, "application/octet-stream", file)
            }
        }
    }

    private fun denied(why: String) = StubBackend.Reply(403, "text/plain", why.toByteArray())

    private fun verify(resource: String, expires: Long, signature: String): Boolean {
        val policy = """{"Statement":[{"Resource":"$resource","Condition":{"DateLessThan":{"AWS:EpochTime":$expires}}}]}"""
        val bytes = Base64.getDecoder().decode(signature.replace('-', '+').replace('_', '=').replace('~', '/'))
        return Signature.getInstance("SHA1withRSA").run {
            initVerify(keys.public)
            update(policy.toByteArray())
            verify(bytes)
        }
    }
}
