package com.quaneno.app.data

import com.google.gson.annotations.SerializedName as b_2

/**
 * status is a plain String, so no value is rejected; result and error default to null.
 */
data class ChatTurnStatusDto(
    @b_2("request_id") val requestId: String,
    val status: String,
    val result: ChatResponse? = null,
    val error: String? = null
)
