/*
 * Emits the saved theme mode for each preferences snapshot, and falls back to "system" when the
 * THEME key has never been written.
 */
package com.quaneno.app.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class ThemeModeFlowCollector(private val collector: FlowCollector<String>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value.get(AppPreferencesDataStore.Keys.THEME) ?: "system")
    }
}
