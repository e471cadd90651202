/*
 * Forwards the MAX_AUDIO_MB value from every Preferences snapshot, substituting 10 whenever that
 * key is unset.
 */
package com.quaneno.app.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class MaxAudioMbCollector(private val downstream: FlowCollector<Int>) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        downstream.emit(value[AppPreferencesDataStore.Keys.MAX_AUDIO_MB] ?: 10)
    }
}
