/*
 * Keeps one process-wide session ID paired with its book ID; both change together through
 * setActive or clear.
 */
package com.quaneno.app.data

/**
 * Singleton to track the currently active chat session.
 */
object ActiveChatSession {
    var sessionId: String? = null
        private set
    var bookId: String? = null
        private set

    fun setActive(sessionId: String, bookId: String) {
        this.sessionId = sessionId
        this.bookId = bookId
    }

    fun clear() {
        sessionId = null
        bookId = null
    }

    /**
     * Returns null when a different book, or no book, is active.
     */
    fun getSessionForBook(bookId: String): String? =
        if (this.bookId == bookId) sessionId else null
}
