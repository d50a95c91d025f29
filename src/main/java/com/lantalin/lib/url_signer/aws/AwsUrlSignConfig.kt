package com.lantalin.lib.url_signer.aws

/**
 * How to sign CDN URLs: URLs under one of [hosts] get a CloudFront canned-policy signature made
 * with [privateKey] (base64 PKCS#8) and named by [keyPairId].
 */
data class AwsUrlSignConfig(
    val hosts: List<String>,
    val privateKey: String,
    val keyPairId: String,
)
