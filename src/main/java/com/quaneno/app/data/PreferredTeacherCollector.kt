/*
 * Forwards the PREFERRED_TEACHER string from each snapshot unchanged, so downstream receives null
 * while that key is unset.
 */
package com.quaneno.app.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class PreferredTeacherCollector(private val downstream: FlowCollector<String?>) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        downstream.emit(value[AppPreferencesDataStore.Keys.PREFERRED_TEACHER])
    }
}
