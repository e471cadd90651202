package com.quaneno.app.data

import androidx.datastore.preferences.core.MutablePreferences
import com.quaneno.app.data.AppPreferencesDataStore.Keys.PENDING_CHAT_TURN

// A null requestId clears the pending turn unconditionally; otherwise only a turn with the same request id is cleared.
private fun clearPendingChatTurnBlock(
    requestId: String?,
    store: AppPreferencesDataStore,
    prefs: MutablePreferences,
) {
    if (requestId == null) {
        prefs.remove(PENDING_CHAT_TURN)
    } else {
        val raw = prefs[PENDING_CHAT_TURN]
        // A missing, null or unparseable stored turn yields null, which never equals a non-null
        // requestId, so such a turn is kept.
        val current =
            runCatching {
                val turn = store.gson.fromJson(raw, PendingChatTurn::class.java)
                turn?.requestId
            }.getOrNull()
        if (current == requestId) prefs.remove(PENDING_CHAT_TURN)
    }
}
