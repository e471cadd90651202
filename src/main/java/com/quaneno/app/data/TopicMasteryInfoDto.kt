/*
 * Maps a JSON mastery summary, keyed by topic_id, onto Kotlin fields through Gson SerializedName
 * annotations.
 */
package com.quaneno.app.data

import com.google.gson.annotations.SerializedName

/**
 * Unlike TopicMasteryDetailDto, this carries topicId, statusColor and isActive, and has no
 * improving questions.
 */
data class TopicMasteryInfoDto(
    @SerializedName("topic_id") val topicId: String,
    @SerializedName("mastery_level") val masteryLevel: String?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("status_label") val statusLabel: String,
    @SerializedName("status_color") val statusColor: String,
    @SerializedName("memory_content") val memoryContent: String?,
    @SerializedName("study_reference") val studyReference: String?,
    @SerializedName("is_active") val isActive: Boolean = true
)
