package com.quaneno.app.data

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is optional, since any may be absent from an error body.
 */
data class ApiErrorDetail(
    val error: String? = null,
    @b_2("message_en") val messageEn: String? = null,
    @b_2("message_ar") val messageAr: String? = null
)
