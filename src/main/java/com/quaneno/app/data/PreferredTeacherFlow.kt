/*
 * Exposes PREFERRED_TEACHER as a nullable String flow, and each collect subscribes upstream anew
 * through a PreferredTeacherCollector.
 */
package com.quaneno.app.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PreferredTeacherFlow(private val upstream: Flow<Preferences>) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(PreferredTeacherCollector(collector))
    }
}
