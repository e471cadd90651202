package com.quaneno.app.data

/**
 * Every field is a non-null String, and createdAt is kept as text, not parsed.
 */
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
