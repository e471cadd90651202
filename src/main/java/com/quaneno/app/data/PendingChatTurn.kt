package com.quaneno.app.data

import androidx.datastore.preferences.core.MutablePreferences
import com.quaneno.app.data.AppPreferencesDataStore.Keys.PENDING_CHAT_TURN

/**
 * Returns the stored JSON unparsed, or null when the key is absent.
 */
private fun pendingChatTurn(prefs: MutablePreferences): String? = prefs[PENDING_CHAT_TURN]
