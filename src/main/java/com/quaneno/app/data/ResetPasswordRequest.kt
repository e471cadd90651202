package com.quaneno.app.data

import com.google.gson.annotations.SerializedName

/** Body of auth/reset-password: the reset token and the new password. */
data class ResetPasswordRequest(val token: String, @SerializedName("new_password") val password: String)
