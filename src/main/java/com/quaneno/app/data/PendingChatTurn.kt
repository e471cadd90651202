/*
 * Exposes the stored pending chat turn as raw JSON and defines its parsed record.
 */
package com.quaneno.app.data

import androidx.datastore.preferences.core.MutablePreferences
import com.quaneno.app.data.AppPreferencesDataStore.Keys.PENDING_CHAT_TURN

/**
 * Returns unparsed text; null when no turn is stored.
 */
private fun pendingChatTurn(prefs: MutablePreferences): String? = prefs[PENDING_CHAT_TURN]

data class PendingChatTurn(
    val requestId: String,
    val idempotencyKey: String,
    val sessionId: String,
    val bookId: String,
    val userMessageId: String,
    val assistantMessageId: String,
    val userText: String,
    val mode: String,
    val createdAt: String,
)
