/*
 * Holds one verification token, which Gson reads from the verification_token JSON key.
 */
package com.quaneno.app.data

import com.google.gson.annotations.SerializedName

data class VerifyGoogleForDeletionResponse(
    @field:SerializedName("verification_token") val verificationToken: String,
)
