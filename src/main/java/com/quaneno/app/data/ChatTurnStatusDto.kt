/*
 * Reports a request's status string, with an optional ChatResponse result or error message.
 */
package com.quaneno.app.data

import com.google.gson.annotations.SerializedName

data class ChatTurnStatusDto(
    @SerializedName("request_id") val requestId: String,
    val status: String,
    val result: ChatResponse? = null,
    val error: String? = null
)
