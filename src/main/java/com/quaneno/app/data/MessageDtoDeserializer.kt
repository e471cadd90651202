package com.quaneno.app.data

import android.util.Log
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import java.lang.reflect.Type

/**
 * Custom Gson deserializer for [MessageDto] that reads each field by hand
 * and tolerates a [MessageDto.structuredContent] that cannot be parsed.
 */
class MessageDtoDeserializer : JsonDeserializer<MessageDto> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: java.lang.reflect.Type,
        context: JsonDeserializationContext,
    ): MessageDto {
        // Throws if the element is not a JSON object.
        val obj = json.asJsonObject
        // Required string fields.
        val id          = obj.get("id").asString
        val role        = obj.get("role").asString
        val content     = obj.get("content").asString
        val createdAt   = obj.get("created_at").asString

        // A missing, null or unreadable structured_content becomes null.
        val structured: JsonObject? = try {
            // asJsonObject throws when the value is not an object, which the catch turns into
            // null.
            val el = obj.get("structured_content")
            if (el == null || el is JsonNull) null else el.asJsonObject
        } catch (e: Exception) {
            android.util.Log.w("MessageDtoDeserializer", "Failed to parse structured_content for message $id: ${e.message}")
            null
        }

        val status      = obj.get("status")?.let { if (it is JsonNull) null else it.asString }
        // Read under the property's own camelCase name, since it has no SerializedName.
        val imageLocal  = obj.get("imageLocalUri")?.let { if (it is JsonNull) null else it.asString }
        // The server sends this field in snake_case.
        val imageRemote = obj.get("image_remote_url")?.let { if (it is JsonNull) null else it.asString }

        // A missing or null mode falls back to the default "chat".
        val mode        = obj.get("mode")?.let { if (it is JsonNull) null else it.asString } ?: "chat"

        return MessageDto(
            id = id,
            role = role,
            content = content,
            createdAt = createdAt,
            structuredContent = structured,
            status = status,
            imageLocalUri = imageLocal,
            imageRemoteUrl = imageRemote,
            mode = mode,
        )
    }
}
