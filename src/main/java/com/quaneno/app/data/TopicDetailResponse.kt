package com.quaneno.app.data

/** One topic with its book, chapter and, once the student has worked on it, its mastery. */
data class TopicDetailResponse(
    val id: String,
    val title: String,
    val description: String?,
    val type: String?,
    val pages: String?,
    val book: BookInfoDto,
    val chapter: ChapterInfoDto?,
    val mastery: TopicMasteryDetailDto?,
)
