/*
 * Maps the server's JSON answer to one chat turn, with the reply text and credit counts, from
 * snake_case keys.
 */
package com.quaneno.app.data

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonObject

/**
 * requestId, reply and both credit counts are declared non-null with no defaults; the other fields
 * may be absent.
 */
data class ChatResponse(
    @SerializedName("request_id") val requestId: String,
    val reply: String,
    @SerializedName("structured_content") val structuredContent: JsonObject? = null,
    @SerializedName("credits_balance") val creditsBalance: Int,
    @SerializedName("credits_deducted") val creditsDeducted: Int,
    @SerializedName("assistant_message_id") val assistantMessageId: String? = null,
    @SerializedName("session_id") val sessionId: String? = null,
    val error: String? = null
)
