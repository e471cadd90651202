/*
 * Backend error code with optional English and Arabic messages from snake_case JSON keys.
 */
package com.quaneno.app.data

import com.google.gson.annotations.SerializedName

data class ApiErrorDetail(
    val error: String? = null,
    @SerializedName("message_en") val messageEn: String? = null,
    @SerializedName("message_ar") val messageAr: String? = null
)
