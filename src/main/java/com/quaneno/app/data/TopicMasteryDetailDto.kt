/*
 * Maps a JSON mastery record for one topic onto Kotlin fields through Gson's SerializedName keys.
 */
package com.quaneno.app.data

import com.google.gson.annotations.SerializedName

/**
 * Only statusLabel is non-null, and improving_questions nests as its own DTO type.
 */
data class TopicMasteryDetailDto(
    @SerializedName("mastery_level") val masteryLevel: String?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("status_label") val statusLabel: String,
    @SerializedName("memory_content") val memoryContent: String?,
    @SerializedName("study_reference") val studyReference: String?,
    @SerializedName("improving_questions") val improvingQuestions: ImprovingQuestionsDto?
)
