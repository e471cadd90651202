/*
 * Checks whether the cached config timestamp is younger than one day.
 */
package com.quaneno.app.data

import androidx.datastore.preferences.core.MutablePreferences
import com.quaneno.app.data.AppPreferencesDataStore.Keys.CONFIG_TIMESTAMP

private const val twentyFourHoursMs = 86_400_000L

private fun isConfigCacheValid(prefs: MutablePreferences): Boolean {
    val ts = prefs[CONFIG_TIMESTAMP] ?: 0L
    // Missing or zero timestamp counts as never cached.
    if (ts == 0L) return false
    return System.currentTimeMillis() - ts < twentyFourHoursMs
}
