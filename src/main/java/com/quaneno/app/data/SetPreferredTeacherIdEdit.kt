/*
 * Edit block applied to mutable preferences that stores the given preferred teacher id, so later
 * reads find either that id or no entry at all.
 */
package com.quaneno.app.data

import androidx.datastore.preferences.core.MutablePreferences

internal class SetPreferredTeacherIdEdit(private val value: String?) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(prefs: MutablePreferences) {
        // A null id clears the stored preference.
        if (value != null) {
            prefs.set(AppPreferencesDataStore.Keys.PREFERRED_TEACHER, value)
        } else {
            prefs.remove(AppPreferencesDataStore.Keys.PREFERRED_TEACHER)
        }
    }
}
