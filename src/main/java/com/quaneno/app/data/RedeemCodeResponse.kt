/*
 * Holds a code redemption result, read through Gson from snake_case keys: success flag, credits
 * added, new balance and account type.
 */
package com.quaneno.app.data

import com.google.gson.annotations.SerializedName

data class RedeemCodeResponse(
    val success: Boolean,
    @SerializedName("credits_added") val creditsAdded: Int,
    @SerializedName("new_balance") val newBalance: Int,
    @SerializedName("account_type") val accountType: String,
)
