/*
 * Cancellation result and how many credits were deducted.
 */
package com.quaneno.app.data

import com.google.gson.annotations.SerializedName

data class CancelChatResponse(
    val cancelled: Boolean,
    @SerializedName("credits_deducted") val creditsDeducted: Int,
)
