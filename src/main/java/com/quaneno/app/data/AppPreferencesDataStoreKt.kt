@file:JvmName("AppPreferencesDataStoreKt")

package com.quaneno.app.data

import android.content.Context

/**
 * Renaming this store name starts from an empty store, since preferences already saved stay under
 * the old name.
 */
internal val Context.dataStore by applicationPreferencesDataStore(name = "fero_app_prefs_datastore")
