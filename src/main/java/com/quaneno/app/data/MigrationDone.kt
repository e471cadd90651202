/*
 * Reads the migration flag; null means it was never written.
 */
package com.quaneno.app.data

import androidx.datastore.preferences.core.MutablePreferences
import com.quaneno.app.data.AppPreferencesDataStore.Keys.MIGRATION_DONE

private fun migrationDone(prefs: MutablePreferences): Boolean? = prefs[MIGRATION_DONE]
