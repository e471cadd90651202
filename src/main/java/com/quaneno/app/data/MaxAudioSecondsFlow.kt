/*
 * Exposes MAX_AUDIO_SECONDS as a Flow<Int> by routing each upstream snapshot through a new
 * MaxAudioSecondsCollector.
 */
package com.quaneno.app.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MaxAudioSecondsFlow(private val upstream: Flow<Preferences>) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(MaxAudioSecondsCollector(collector))
    }
}
