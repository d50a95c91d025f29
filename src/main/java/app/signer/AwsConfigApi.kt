package app.signer

import com.lantalin.lib.url_signer.aws.AwsUrlSignConfig
import retrofit2.http.GET

// Loads the configuration used to sign CloudFront URLs
interface AwsConfigApi {
  @GET("/v4/public/rsa")
  suspend fun fetchPublicKey(): AwsUrlSignConfig
}
