package com.lantalin.lib.dns

/**
 * An IP block in CIDR form, such as "127.0.0.0/24", whose addresses serve [domain].
 */
data class IpBlockConfig(
    val ipBlock: String,
    val domain: String,
)
