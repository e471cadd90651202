/*
 * Gives every Context the same Preferences DataStore, kept under the fixed file name below.
 */
@file:JvmName("AppPreferencesDataStoreKt")

package com.quaneno.app.data

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

internal val Context.dataStore by preferencesDataStore(name = "fero_app_prefs_datastore")
