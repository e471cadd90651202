/*
 * Describes one recent chat session tied to a book, carrying the book's titles, icon key and URL,
 * update time, a preview and the session's messages.
 */
package com.quaneno.app.data

import com.google.gson.annotations.SerializedName

data class RecentChatSessionDto(
    @SerializedName("session_id") val sessionId: String,
    @SerializedName("book_id") val bookId: String,
    @SerializedName("book_title") val bookTitle: String,
    @SerializedName("book_title_ar") val bookTitleAr: String,
    @SerializedName("icon_key") val iconKey: String,
    @SerializedName("icon_url") val iconUrl: String,
    @SerializedName("updated_at") val updatedAt: String,
    val preview: String,
    val messages: List<MessageDto>,
)
