/*
 * Edit block that writes the given theme mode string into preferences, replacing any earlier
 * value.
 */
package com.quaneno.app.data

import androidx.datastore.preferences.core.MutablePreferences

internal class SetThemeModeEdit(private val value: String) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(prefs: MutablePreferences) {
        prefs.set(AppPreferencesDataStore.Keys.THEME, value)
    }
}
