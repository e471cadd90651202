/*
 * Maps a user's JSON through Gson, renaming the snake_case keys for credit balance, preferred
 * model and email verification.
 */
package com.quaneno.app.data

import com.google.gson.annotations.SerializedName

data class UserDto(
    val id: String,
    val username: String,
    @SerializedName("credits_balance") val creditsBalance: Int,
    @SerializedName("preferred_model_id") val preferredModelId: String? = null,
    @SerializedName("email_verified") val emailVerified: Boolean = false
)
