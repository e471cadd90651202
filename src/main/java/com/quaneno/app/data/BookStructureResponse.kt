/*
 * Book outline response with a topic count and its chapter list.
 */
package com.quaneno.app.data

import com.google.gson.annotations.SerializedName

data class BookStructureResponse(
    @SerializedName("book_id") val bookId: String,
    val title: String,
    @SerializedName("total_topics") val totalTopics: Int,
    val chapters: List<ChapterStructureDto>,
)
