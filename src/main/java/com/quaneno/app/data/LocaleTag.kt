/*
 * Reads the stored locale tag, falling back to "ar" when unset.
 */
package com.quaneno.app.data

import androidx.datastore.preferences.core.MutablePreferences
import com.quaneno.app.data.AppPreferencesDataStore.Keys.LOCALE

private fun localeTag(prefs: MutablePreferences): String = prefs[LOCALE] ?: "ar"
