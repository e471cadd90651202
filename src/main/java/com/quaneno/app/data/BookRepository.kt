package com.quaneno.app.data

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate gives one DataStore per process, backed by "book_cache".
 */
internal val Context.bookDataStore by preferencesDataStore(name = "book_cache")
