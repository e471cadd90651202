package com.quaneno.app.data

import com.google.gson.annotations.SerializedName as b_2
import com.google.gson.JsonObject as h_2

/**
 * Only bookId and message must be set; stream defaults to false and mode to "chat".
 */
data class ChatRequest(
    @b_2("request_id") val requestId: String? = null,
    @b_2("book_id") val bookId: String,
    val message: String,
    @b_2("structured_content") val structuredContent: h_2? = null,
    @b_2("model_id") val modelId: String? = null,
    val stream: Boolean = false,
    @b_2("session_id") val sessionId: String? = null,
    val mode: String = "chat"
)
