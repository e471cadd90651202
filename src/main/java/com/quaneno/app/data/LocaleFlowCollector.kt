/*
 * Forwards the stored locale code for each preferences snapshot, and emits "ar" instead when no
 * locale has been saved.
 */
package com.quaneno.app.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class LocaleFlowCollector(private val collector: FlowCollector<String>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value.get(AppPreferencesDataStore.Keys.LOCALE) ?: "ar")
    }
}
