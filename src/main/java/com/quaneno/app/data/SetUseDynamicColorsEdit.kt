/*
 * Edit block that stores the dynamic-colors flag; once written, false overrides the true default
 * that readers fall back to.
 */
package com.quaneno.app.data

import androidx.datastore.preferences.core.MutablePreferences

internal class SetUseDynamicColorsEdit(private val value: Boolean) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(prefs: MutablePreferences) {
        prefs.set(AppPreferencesDataStore.Keys.USE_DYNAMIC_COLORS, value)
    }
}
