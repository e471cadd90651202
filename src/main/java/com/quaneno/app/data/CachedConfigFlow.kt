/*
 * Adapts a Preferences flow into cached ConfigResponse values. Each collect call starts a fresh
 * upstream collection wrapped in a CachedConfigCollector.
 */
package com.quaneno.app.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CachedConfigFlow(
    private val upstream: Flow<Preferences>,
    private val store: AppPreferencesDataStore
) : Flow<ConfigResponse?> {

    override suspend fun collect(collector: FlowCollector<ConfigResponse?>) {
        upstream.collect(CachedConfigCollector(collector, store))
    }
}
