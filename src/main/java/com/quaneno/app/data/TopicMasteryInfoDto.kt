package com.quaneno.app.data

import com.google.gson.annotations.SerializedName as b_2

/**
 * topicId, statusLabel and statusColor are required; isActive defaults to true if not passed.
 */
data class TopicMasteryInfoDto(
    @b_2("topic_id") val topicId: String,
    @b_2("mastery_level") val masteryLevel: String?,
    @b_2("created_at") val createdAt: String?,
    @b_2("status_label") val statusLabel: String,
    @b_2("status_color") val statusColor: String,
    @b_2("memory_content") val memoryContent: String?,
    @b_2("study_reference") val studyReference: String?,
    @b_2("is_active") val isActive: Boolean = true
)
