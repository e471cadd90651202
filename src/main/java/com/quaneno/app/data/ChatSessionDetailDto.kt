package com.quaneno.app.data

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is required and non-null, including both titles and icon fields.
 */
data class ChatSessionDetailDto(
    @b_2("session_id") val sessionId: String,
    @b_2("book_id") val bookId: String,
    @b_2("book_title") val bookTitle: String,
    @b_2("book_title_ar") val bookTitleAr: String,
    @b_2("icon_key") val iconKey: String,
    @b_2("icon_url") val iconUrl: String,
    val messages: List<MessageDto>
)
