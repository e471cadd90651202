/*
 * Grade entry returned by listGrades; Gson maps the snake_case keys onto these properties, and
 * track is the only nullable field.
 */
package com.quaneno.app.data

import com.google.gson.annotations.SerializedName

data class GradeDto(
    val id: String,
    @SerializedName("grade_code") val gradeCode: String,
    @SerializedName("sort_order") val sortOrder: Int,
    val track: String? = null,
    @SerializedName("name_en") val nameEn: String,
    @SerializedName("name_ar") val nameAr: String,
)
