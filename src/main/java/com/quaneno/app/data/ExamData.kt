/*
 * Describes an exam by type, title, description, language and count; each question stays a raw
 * JsonObject.
 */
package com.quaneno.app.data

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class ExamData(
    val type: String,
    val title: String,
    val description: String,
    val language: String = "en",
    @SerializedName("questionCount") val questionCount: Int,
    val questions: List<JsonObject>
)
