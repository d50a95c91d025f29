package com.lantalin.data.network.adapter

import app.square.model.SquareItem2
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads a [SquareItem2] (Gson cannot create the sealed class itself) as the kind whose own part it
 * carries: courseInfo, groupInfo or albumInfo; a row with none of them is a normal post.
 */
object SquareItem2Deserializer : JsonDeserializer<SquareItem2> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): SquareItem2 {
        val item = json.asJsonObject
        val kind = when {
            item.has("courseInfo") -> SquareItem2.CoursePosts::class.java
            item.has("groupInfo") -> SquareItem2.GroupPosts::class.java
            item.has("albumInfo") -> SquareItem2.AlbumPosts::class.java
            else -> SquareItem2.NormalPosts::class.java
        }
        return context.deserialize(json, kind)
    }
}
