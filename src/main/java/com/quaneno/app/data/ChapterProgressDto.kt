package com.quaneno.app.data

import c9.b_2

/**
 * Holds one chapter's per-topic entries, keyed by the chapter's id.
 */
data class ChapterProgressDto(
    @b_2("chapter_id") val chapterId: String,
    val topics: List<TopicMasteryInfoDto>,
)
