/*
 * Exposes MAX_AUDIO_MB as a Flow<Int> by routing each upstream snapshot through a new
 * MaxAudioMbCollector.
 */
package com.quaneno.app.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MaxAudioMbFlow(private val upstream: Flow<Preferences>) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(MaxAudioMbCollector(collector))
    }
}
