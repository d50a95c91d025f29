package com.lantalin.data.network.adapter

/**
 * Marks a Retrofit method whose answer comes in the server's envelope
 * `{"code": 0, "msg": "...", "data": ...}`: the method returns `data`, and a non-zero code
 * fails the call with [network.NetException.ServerError]. See [ResponseDataConverterFactory].
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ResponseData
