package com.quaneno.app.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import java.util.WeakHashMap
import kotlin.properties.ReadOnlyProperty

/**
 * Like preferencesDataStore, one Preferences DataStore per file, but held per Application rather
 * than per process: a new Application (each Robolectric test makes one, with its own files
 * directory) gets its own store instead of the first Application's store, file and contents.
 */
internal fun applicationPreferencesDataStore(name: String): ReadOnlyProperty<Context, DataStore<Preferences>> {
    // Keyed weakly by the Application; the store holds only its file, not the Application.
    val stores = WeakHashMap<Context, DataStore<Preferences>>()
    return ReadOnlyProperty { context, _ ->
        val application = context.applicationContext
        synchronized(stores) {
            stores.getOrPut(application) {
                val file = application.preferencesDataStoreFile(name)
                PreferenceDataStoreFactory.create(produceFile = { file })
            }
        }
    }
}
