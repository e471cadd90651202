package com.quaneno.app.data

import com.google.gson.annotations.SerializedName as JsonName

/**
 * creditsAdded and newBalance are Int, and accountType is a raw String, not an enum.
 */
data class RedeemCodeResponse(
    val success: Boolean,
    @JsonName("credits_added") val creditsAdded: Int,
    @JsonName("new_balance") val newBalance: Int,
    @JsonName("account_type") val accountType: String,
)
