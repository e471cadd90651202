/*
 * Gson-mapped record pairing a chapter id with its topics' mastery entries.
 */
package com.quaneno.app.data

import com.google.gson.annotations.SerializedName

data class ChapterProgressDto(
    @SerializedName("chapter_id") val chapterId: String,
    val topics: List<TopicMasteryInfoDto>,
)
