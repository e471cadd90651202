/*
 * Maps one chat session as JSON: its book identifiers, two title fields and icon fields, plus a
 * list of MessageDto messages.
 */
package com.quaneno.app.data

import com.google.gson.annotations.SerializedName

data class ChatSessionDetailDto(
    @SerializedName("session_id") val sessionId: String,
    @SerializedName("book_id") val bookId: String,
    @SerializedName("book_title") val bookTitle: String,
    @SerializedName("book_title_ar") val bookTitleAr: String,
    @SerializedName("icon_key") val iconKey: String,
    @SerializedName("icon_url") val iconUrl: String,
    val messages: List<MessageDto>
)
