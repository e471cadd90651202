package com.quaneno.app.data

import com.google.gson.annotations.SerializedName

// Account-deletion request DTO.
data class DeleteAccountRequest(val password: String? = null, @SerializedName("google_verification_token") val googleVerificationToken: String? = null)
