package com.quaneno.app.data

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

/**
 * Top-level delegate, so only one DataStore instance ever opens the "grade_cache" file.
 */
private val Context.gradeDataStore by preferencesDataStore(name = "grade_cache")
