/*
 * Signs URLs under configured host prefixes by adding Expires, Signature and Key-Pair-Id query
 * parameters. needsSigning and signUrl both read their settings through getConfig, which fetches
 * them from AwsConfigApi once under a mutex and keeps them in a shared memory cache. signUrl
 * percent-encodes the path, builds a JSON policy that expires 60 seconds ahead, signs the policy
 * with the RSA private key, and appends the URL-safe Base64 signature.
 */
package app.signer

import app.calrerix.CalreRix
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.blankj.utilcode.util.EncodeUtils
import com.lantalin.lib.url_signer.aws.AwsUrlSignConfig
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.core.scope.Scope
import java.net.URLEncoder
import java.security.KeyFactory
import java.security.SecureRandom
import java.security.Signature
import java.security.spec.PKCS8EncodedKeySpec

class AwsCalreRix(scope: Scope) : CalreRix() {
  /**
   * Resolved from the Koin scope on first use, which happens only when the config is not yet
   * cached.
   */
  private val apiLazy = lazy { scope.get(AwsConfigApi::class, null, null) as AwsConfigApi }
  private val api by apiLazy

  private val mutexLazy = lazy { Mutex() }
  private val mutex by mutexLazy

  companion object {
    private val random = SecureRandom()
  }

  override suspend fun needsSigning(url: String): Boolean {
    val cfg = getConfig()
    // Compares the URL by string prefix exactly as written; an empty host list returns false.
    return cfg.hosts.any { url.startsWith(it) }
  }

  override suspend fun signUrl(url: String): String {
    // Reuses an earlier signed result stored in the memory cache for this exact url.
    CacheMemoryStaticUtils.get<String>("awsUrlSignResult:$url")?.let { return@signUrl it }

    val cfg = getConfig()
    // The first matching prefix wins; a url that matches no host throws.
    val base = cfg.hosts.find { url.startsWith(it) } ?: throw SigningException("url host not match")
    val rest = url.removePrefix(base)
    val opt = base + encodePath(rest.substringBefore('?')) + rest.removePrefix(rest.substringBefore('?'))

    // Epoch seconds; the same value goes into the policy and the Expires parameter.
    val time = (System.currentTimeMillis() / 1000) + 60
    val policy = buildPolicy(opt, time)
    val sign = signWithRsa(policy, cfg.privateKey)?.let { toUrlSafeBase64(it) } ?: return opt
    // Uses '&' if the url already has a query, otherwise '?'.
    val opt2 = when {
      url.indexOf("?") == -1 -> "?"
      else -> "&"
    }
    return "${opt}${opt2}Expires=$time&Signature=$sign&Key-Pair-Id=${cfg.keyPairId}"
  }

  private fun buildPolicy(url: String, dateLessThan: Long): String {
    return """{"Statement":[{"Resource":"$url","Condition":{"DateLessThan":{"AWS:EpochTime":$dateLessThan}}}]}"""
  }

  private fun encodePath(key: String): String {
    // Encodes each segment separately so slashes stay separators; URLEncoder turns spaces into
    // '+'.
    return key.split("/").joinToString("/") {
      URLEncoder.encode(it, Charsets.UTF_8.name())
    }.replace("//", "/" + URLEncoder.encode("/", Charsets.UTF_8.name()))
  }

  // Uses the cached configuration, fetching and caching it on first use
  private suspend fun getConfig(): AwsUrlSignConfig {
    // Serializes loading so that concurrent first calls do not each fetch the config.
    mutex.withLock {
      return CacheMemoryStaticUtils.get<AwsUrlSignConfig>("awsUrlSignConfig")
        ?: api.fetchPublicKey().also {
          CacheMemoryStaticUtils.put("awsUrlSignConfig", it)
        }
    }
  }

  // Base64 with '+', '=' and '/' replaced by the characters CloudFront expects in URLs
  private fun toUrlSafeBase64(urlByteArray: ByteArray): String {
    val base64 = EncodeUtils.base64Encode(urlByteArray)
    base64.indices.forEach {
      val v = base64[it]
      when {
        v == '+'.code.toByte() -> base64[it] = '-'.code.toByte()
        v == '='.code.toByte() -> base64[it] = '_'.code.toByte()
        v == '/'.code.toByte() -> base64[it] = '~'.code.toByte()
      }
    }
    return String(base64)
  }

  private fun signWithRsa(signStr: String, privateKeyBase64: String): ByteArray? {
    // The key string is Base64 of PKCS#8 DER bytes; malformed input throws here.
    val keySpec = KeyFactory.getInstance("RSA").generatePrivate(
      PKCS8EncodedKeySpec(
        EncodeUtils.base64Decode(
          privateKeyBase64
        )
      )
    )
    val instance = Signature.getInstance("SHA1withRSA")
    instance.initSign(keySpec, random)
    instance.update(signStr.toByteArray(Charsets.UTF_8))
    return instance.sign()
  }
}
