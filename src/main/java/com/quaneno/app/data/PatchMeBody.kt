/*
 * Request body with an optional username and preferred model id, each null by default.
 */
package com.quaneno.app.data

import com.google.gson.annotations.SerializedName

data class PatchMeBody(
    val username: String? = null,
    @SerializedName("preferred_model_id") val preferredModelId: String? = null,
)
