/*
 * Flow of the stored theme mode: collecting it collects the preferences flow and maps each
 * snapshot through ThemeModeFlowCollector.
 */
package com.quaneno.app.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ThemeModeFlow(private val upstream: Flow<Preferences>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(ThemeModeFlowCollector(collector))
    }
}
