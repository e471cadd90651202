/*
 * Overwrites the stored locale tag that localeTag reads back.
 */
package com.quaneno.app.data

import androidx.datastore.preferences.core.MutablePreferences
import com.quaneno.app.data.AppPreferencesDataStore.Keys.LOCALE

private fun setLocaleTag(prefs: MutablePreferences, value: String) {
    prefs[LOCALE] = value
}
