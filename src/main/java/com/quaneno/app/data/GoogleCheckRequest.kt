/*
 * Request body that sends a Google ID token under the JSON key id_token.
 */
package com.quaneno.app.data

import com.google.gson.annotations.SerializedName

data class GoogleCheckRequest(
    @SerializedName("id_token") val idToken: String,
)
