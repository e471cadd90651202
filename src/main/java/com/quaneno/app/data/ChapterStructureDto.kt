/*
 * Gson-mapped chapter outline with its number, title, optional pages text and its topics.
 */
package com.quaneno.app.data

import com.google.gson.annotations.SerializedName

data class ChapterStructureDto(
    val id: String,
    @SerializedName("chapter_number") val chapterNumber: Int,
    val title: String,
    val pages: String?,
    val topics: List<TopicStructureDto>,
)
