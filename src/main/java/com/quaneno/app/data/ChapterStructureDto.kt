package com.quaneno.app.data

import com.google.gson.annotations.SerializedName as b_2

/**
 * pages may be null, so readers must handle its absence.
 */
data class ChapterStructureDto(
    val id: String,
    @b_2("chapter_number") val chapterNumber: Int,
    val title: String,
    val pages: String?,
    val topics: List<TopicStructureDto>,
)
