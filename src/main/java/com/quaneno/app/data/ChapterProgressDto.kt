package com.quaneno.app.data

import com.google.gson.annotations.SerializedName as b_2

/**
 * Holds one chapter's per-topic entries, keyed by the chapter's id.
 */
data class ChapterProgressDto(
    @b_2("chapter_id") val chapterId: String,
    val topics: List<TopicMasteryInfoDto>,
)
