/*
 * Success flag with optional message text, plus English and Arabic variants from snake_case keys.
 */
package com.quaneno.app.data

import com.google.gson.annotations.SerializedName

data class OkResponse(
    val ok: Boolean,
    val message: String? = null,
    @SerializedName("message_en") val messageEn: String? = null,
    @SerializedName("message_ar") val messageAr: String? = null,
)
