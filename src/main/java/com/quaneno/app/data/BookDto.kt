/*
 * Gson-mapped book record; snake_case JSON keys map to camelCase fields, and isInternal defaults
 * to false.
 */
package com.quaneno.app.data

import com.google.gson.annotations.SerializedName

data class BookDto(
    val id: String,
    val title: String,
    @SerializedName("title_ar") val titleAr: String,
    @SerializedName("grade_id") val gradeId: String,
    @SerializedName("icon_key") val iconKey: String,
    @SerializedName("icon_url") val iconUrl: String,
    @SerializedName("page_count") val pageCount: Int,
    @SerializedName("is_internal") val isInternal: Boolean = false,
)
