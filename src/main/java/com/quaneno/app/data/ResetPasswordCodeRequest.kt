package com.quaneno.app.data

import com.google.gson.annotations.SerializedName

/** Body of auth/reset-password-code: the emailed code and the new password. */
data class ResetPasswordCodeRequest(
    val email: String,
    val code: String,
    @SerializedName("new_password") val password: String,
)
