package com.lantalin.data.network.adapter

/**
 * On a [ResponseData] method that returns [response.KeyValuePair]s: the names of the fields of
 * each `data` object that become the pair's key and value.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class KeyValueConfig(val keyName: String, val valueName: String)
