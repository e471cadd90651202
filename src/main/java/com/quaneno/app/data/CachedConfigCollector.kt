/*
 * Turns each Preferences snapshot into a ConfigResponse by parsing the CACHED_CONFIG JSON with the
 * store's Gson. It forwards exactly one value downstream per snapshot, with no filtering of
 * repeats.
 */
package com.quaneno.app.data

import android.util.Log
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class CachedConfigCollector(
    private val downstream: FlowCollector<ConfigResponse?>,
    private val store: AppPreferencesDataStore
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val json = value[AppPreferencesDataStore.Keys.CACHED_CONFIG]
        // Emits null when nothing is cached or the cached JSON cannot be parsed
        var response: ConfigResponse? = null
        if (json != null) {
            try {
                // Any exception from parsing is logged and dropped, so a corrupt cache yields null
                // rather than failing the collection.
                response = store.gson.fromJson(json, ConfigResponse::class.java)
            } catch (e: Exception) {
                Log.e("AppPreferencesDataStore", "Failed to parse cached config", e)
            }
        }

        downstream.emit(response)
    }
}
