package app.signer

import com.lantalin.lib.url_signer.aws.AwsUrlSignConfig
import wx.f_2

// Loads the configuration used to sign CloudFront URLs
interface AwsConfigApi {
  @f_2("/v4/public/rsa")
  suspend fun fetchPublicKey(): AwsUrlSignConfig
}
