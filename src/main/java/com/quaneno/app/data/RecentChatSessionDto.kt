package com.quaneno.app.data

import com.google.gson.annotations.SerializedName as JsonName

/**
 * No field is nullable or defaulted, so every value must be supplied when constructing one.
 */
data class RecentChatSessionDto(
    @JsonName("session_id") val sessionId: String,
    @JsonName("book_id") val bookId: String,
    @JsonName("book_title") val bookTitle: String,
    @JsonName("book_title_ar") val bookTitleAr: String,
    @JsonName("icon_key") val iconKey: String,
    @JsonName("icon_url") val iconUrl: String,
    @JsonName("updated_at") val updatedAt: String,
    val preview: String,
    val messages: List<MessageDto>,
)
