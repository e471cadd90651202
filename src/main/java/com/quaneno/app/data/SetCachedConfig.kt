/*
 * Stores the config JSON together with the current time, which isConfigCacheValid uses to judge
 * freshness.
 */
package com.quaneno.app.data

import androidx.datastore.preferences.core.MutablePreferences
import com.quaneno.app.data.AppPreferencesDataStore.Keys.CACHED_CONFIG
import com.quaneno.app.data.AppPreferencesDataStore.Keys.CONFIG_TIMESTAMP

private fun setCachedConfig(prefs: MutablePreferences, json: String) {
    prefs[CACHED_CONFIG] = json
    // Resets the one-day validity window.
    prefs[CONFIG_TIMESTAMP] = System.currentTimeMillis()
}
