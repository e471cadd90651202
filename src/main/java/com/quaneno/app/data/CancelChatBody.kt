/*
 * Request body naming the chat request to cancel.
 */
package com.quaneno.app.data

import com.google.gson.annotations.SerializedName

data class CancelChatBody(
    @SerializedName("request_id") val requestId: String,
)
