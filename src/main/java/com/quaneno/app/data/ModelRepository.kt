package com.quaneno.app.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * A single top-level [DataStore] instance for the model cache.
 * Delegate pattern ensures there is only ever one instance per process.
 */
private val Context.modelDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "model_cache",
)
