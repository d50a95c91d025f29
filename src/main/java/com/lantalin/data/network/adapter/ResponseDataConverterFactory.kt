package com.lantalin.data.network.adapter

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import network.NetException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import response.KeyValuePair
import response.ResultWrapper
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Reads the server's envelope `{"code", "msg", "data"}` for [ResponseData] methods: code 0 gives
 * `data` (a [ResultWrapper] for methods that only need the success, [KeyValuePair]s for
 * [KeyValueConfig] methods), any other code throws [NetException.ServerError]. Retrofit fails a
 * suspend method on a null result, so missing data gives an empty list where a list is asked for,
 * and [NetException.EmptyData] elsewhere. Also sends
 * [JSONObject] bodies as they are. Other methods and bodies go to the converters after this one.
 */
class ResponseDataConverterFactory(private val gson: Gson) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        if (annotations.none { it is ResponseData }) return null
        val keyValue = annotations.filterIsInstance<KeyValueConfig>().firstOrNull()
        return Converter<ResponseBody, Any?> { body ->
            val envelope = body.use { JsonParser.parseString(it.string()) }.asJsonObject
            val code = envelope.value("code") ?: "0"
            if (code != "0") throw NetException.ServerError(code, envelope.value("msg"))
            val data = envelope.get("data")?.takeUnless { it.isJsonNull }
            when {
                type == ResultWrapper::class.java -> ResultWrapper()
                data == null && Collection::class.java.isAssignableFrom(TypeToken.get(type).rawType) -> ArrayList<Any>()
                data == null -> throw NetException.EmptyData()
                keyValue != null -> keyValuePairs(data, keyValue)
                else -> gson.fromJson<Any>(data, type)
            }
        }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        if (type != JSONObject::class.java) return null
        return Converter<JSONObject, RequestBody> { it.toString().toRequestBody(JSON) }
    }

    private fun keyValuePairs(data: JsonElement, config: KeyValueConfig): Any {
        fun pair(item: JsonElement) = item.asJsonObject.let {
            KeyValuePair(it.value(config.keyName).orEmpty(), it.value(config.valueName).orEmpty())
        }
        return if (data.isJsonArray) data.asJsonArray.mapTo(ArrayList()) { pair(it) } else pair(data)
    }

    private fun com.google.gson.JsonObject.value(name: String): String? =
        get(name)?.takeUnless { it.isJsonNull }?.asString

    private companion object {
        val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
