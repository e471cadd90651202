/*
 * Re-exposes a Preferences flow by collecting the upstream through a PassThroughCollector wrapped
 * around each caller's collector.
 */
package com.quaneno.app.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PassThroughFlow(private val upstream: Flow<Preferences>) : Flow<Preferences> {

    override suspend fun collect(collector: FlowCollector<Preferences>) {
        upstream.collect(PassThroughCollector(collector))
    }
}
