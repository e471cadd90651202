/*
 * Edit block for a preferences update that writes the given maximum recording length in seconds,
 * replacing any earlier value.
 */
package com.quaneno.app.data

import androidx.datastore.preferences.core.MutablePreferences

internal class SetMaxAudioRecordingSecondsEdit(private val value: Int) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(prefs: MutablePreferences) {
        prefs.set(AppPreferencesDataStore.Keys.MAX_AUDIO_SECONDS, value)
    }
}
