package com.quaneno.app.data

import com.google.gson.annotations.SerializedName as b_2

/**
 * If omitted, preferredModelId defaults to null and emailVerified to false.
 */
data class UserDto(
    val id: String,
    val username: String,
    @b_2("credits_balance") val creditsBalance: Int,
    @b_2("preferred_model_id") val preferredModelId: String? = null,
    @b_2("email_verified") val emailVerified: Boolean = false
)
