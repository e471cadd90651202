/*
 * Maps one topic's JSON entry through Gson; only topic_number needs a SerializedName, because the
 * other keys match the property names.
 */
package com.quaneno.app.data

import com.google.gson.annotations.SerializedName

data class TopicStructureDto(
    val id: String,
    @SerializedName("topic_number") val topicNumber: Int,
    val title: String,
    val description: String?,
    val type: String,
    val pages: String?
)
