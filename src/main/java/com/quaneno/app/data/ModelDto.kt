/*
 * Describes one model offered by the server, as Gson reads it from snake_case keys.
 */
package com.quaneno.app.data

import com.google.gson.annotations.SerializedName

/**
 * ModelRepository.getDefaultModel picks the first entry with isDefault set, otherwise the first
 * entry.
 */
data class ModelDto(
    val id: String,
    @SerializedName("display_name") val displayName: String,
    @SerializedName("display_name_ar") val displayNameAr: String? = null,
    val description: String? = null,
    @SerializedName("description_ar") val descriptionAr: String? = null,
    @SerializedName("icon_url") val iconUrl: String? = null,
    @SerializedName("credit_cost") val creditCost: Int,
    @SerializedName("is_default") val isDefault: Boolean,
)
