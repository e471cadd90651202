package com.quaneno.app.data

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only statusLabel is non-null; the other five fields may be null.
 */
data class TopicMasteryDetailDto(
    @b_2("mastery_level") val masteryLevel: String?,
    @b_2("created_at") val createdAt: String?,
    @b_2("status_label") val statusLabel: String,
    @b_2("memory_content") val memoryContent: String?,
    @b_2("study_reference") val studyReference: String?,
    @b_2("improving_questions") val improvingQuestions: ImprovingQuestionsDto?
)
