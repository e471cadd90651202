package com.quaneno.app.data

import androidx.datastore.preferences.core.MutablePreferences

// Edit block that stores the maximum audio file size in MB.
internal class SetMaxAudioFileMbEdit(private val value: Int) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(prefs: MutablePreferences) {
        // Stored as given; zero or negative sizes are not rejected here.
        prefs.set(AppPreferencesDataStore.Keys.MAX_AUDIO_MB, value)
    }
}
