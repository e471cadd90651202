/*
 * Maps each preferences snapshot to the dynamic-colors flag and forwards it downstream, defaulting
 * to true when the key is absent.
 */
package com.quaneno.app.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class DynamicColorsFlowCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value.get(AppPreferencesDataStore.Keys.USE_DYNAMIC_COLORS) ?: true)
    }
}
