// Stand-in for the IM SDK com.dreamtee.csdk (served by no registry): only the members the app calls.
package com.dreamtee.csdk.utils

import com.dreamtee.csdk.internal.v2.domain.model.entity.Session
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionCustomChannel
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionGroup
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionPrivate
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonObject
import com.google.gson.JsonSerializer

/** JSON of the SDK's entities; a session keeps its kind so it reads back as the same subclass. */
object JSONUtils {
    private val plain = Gson()
    private val kinds = mapOf("private" to SessionPrivate::class.java, "group" to SessionGroup::class.java, "channel" to SessionCustomChannel::class.java)
    private val gson = GsonBuilder()
        .registerTypeHierarchyAdapter(Session::class.java, JsonSerializer<Session> { src, _, _ ->
            plain.toJsonTree(src).asJsonObject.apply { addProperty("kind", kinds.entries.first { it.value == src.javaClass }.key) }
        })
        .registerTypeHierarchyAdapter(Session::class.java, JsonDeserializer { json, _, _ ->
            val obj: JsonObject = json.asJsonObject
            plain.fromJson(obj, kinds.getValue(obj["kind"].asString))
        })
        .create()

    @JvmStatic
    fun toJSONString(value: Any?): String = gson.toJson(value)

    @JvmStatic
    fun <T> parseObject(text: String, type: Class<T>): T = gson.fromJson(text, type)
}
