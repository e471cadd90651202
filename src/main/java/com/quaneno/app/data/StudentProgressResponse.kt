package com.quaneno.app.data

import com.google.gson.annotations.SerializedName

/** Progress of the current student in one book: each chapter with its topics' mastery. */
data class StudentProgressResponse(
    @SerializedName("book_id") val bookId: String,
    val chapters: List<ChapterProgressDto>,
)
