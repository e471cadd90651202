package com.quaneno.app.data

import com.google.gson.annotations.SerializedName as b_2
import com.google.gson.JsonObject as h_2

/**
 * Both credit counts are required values with no default, while error, sessionId and
 * assistantMessageId default to null.
 */
data class ChatResponse(
    @b_2("request_id") val requestId: String,
    val reply: String,
    @b_2("structured_content") val structuredContent: h_2? = null,
    @b_2("credits_balance") val creditsBalance: Int,
    @b_2("credits_deducted") val creditsDeducted: Int,
    @b_2("assistant_message_id") val assistantMessageId: String? = null,
    @b_2("session_id") val sessionId: String? = null,
    val error: String? = null
)
