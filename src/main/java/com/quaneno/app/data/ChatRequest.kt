/*
 * Describes one chat message sent about a book, serialized with Gson using the snake_case key
 * given on each field.
 */
package com.quaneno.app.data

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonObject

/**
 * Only bookId and message must be supplied; stream defaults to false and mode to "chat".
 */
data class ChatRequest(
    @SerializedName("request_id") val requestId: String? = null,
    @SerializedName("book_id") val bookId: String,
    val message: String,
    @SerializedName("structured_content") val structuredContent: JsonObject? = null,
    @SerializedName("model_id") val modelId: String? = null,
    val stream: Boolean = false,
    @SerializedName("session_id") val sessionId: String? = null,
    val mode: String = "chat"
)
