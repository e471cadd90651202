/*
 * Wraps a single ID token that Gson serializes under the JSON key id_token.
 */
package com.quaneno.app.data

import com.google.gson.annotations.SerializedName

data class VerifyGoogleForDeletionRequest(
    @field:SerializedName("id_token") val idToken: String,
)
