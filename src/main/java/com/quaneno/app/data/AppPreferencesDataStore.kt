/*
 * Keeps app settings, a cached config and one pending chat turn in a preferences DataStore, and
 * copies legacy SharedPreferences values into it once when the object is built. Construction
 * blocks until that migration check ends, so later reads see the migrated values. Reads are
 * offered as Flows mapped from dataStore.data, or as one-shot suspend or blocking reads via
 * first(). Writes go through dataStore.edit. JSON entries share one Gson instance, and stored JSON
 * that fails to parse is read as null.
 */
package com.quaneno.app.data

import android.content.Context
import android.util.Log
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

class AppPreferencesDataStore(private val context: Context) {

    private val dataStore = context.dataStore
    private val gson = Gson()
    private val oldPrefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /**
     * Set only once the marker has been seen or the migration edit has succeeded; a failed
     * migration leaves it false.
     */
    private var migrationCompleted = false

    // Legacy SharedPreferences values are migrated synchronously on construction
    init {
        // Blocks whichever thread builds this object, including any disk I/O the DataStore read
        // and edit need.
        runBlocking {
            migrateFromSharedPreferences()
        }
    }

    private suspend fun migrateFromSharedPreferences() {
        if (migrationCompleted) return

        // The marker is kept as the string "true", not as a boolean key.
        val done = dataStore.data.map { it[Keys.MIGRATION_DONE] }.first()
        if (done == "true") {
            migrationCompleted = true
            return
        }

        // All copies and the marker are written in one edit transaction, so a failure stores none
        // of them and leaves no marker; the next construction then tries again.
        try {
            dataStore.edit { prefs ->
                oldPrefs.getString("locale", null)?.let { prefs[Keys.LOCALE] = it }
                oldPrefs.getString("theme", null)?.let { prefs[Keys.THEME] = it }
                // getInt returns the -1 default when the key is missing, so a stored -1 is treated
                // as absent and is not copied; the timestamp uses 0 the same way.
                oldPrefs.getInt("max_audio_seconds", -1).takeIf { it != -1 }?.let { prefs[Keys.MAX_AUDIO_SECONDS] = it }
                oldPrefs.getInt("max_audio_mb", -1).takeIf { it != -1 }?.let { prefs[Keys.MAX_AUDIO_MB] = it }
                oldPrefs.getString("preferred_teacher_id", null)?.let { prefs[Keys.PREFERRED_TEACHER] = it }
                oldPrefs.getString("cached_config_json", null)?.let { prefs[Keys.CACHED_CONFIG] = it }
                oldPrefs.getLong("config_timestamp", 0).takeIf { it != 0L }?.let { prefs[Keys.CONFIG_TIMESTAMP] = it }

                prefs[Keys.MIGRATION_DONE] = "true"
            }
            migrationCompleted = true
        } catch (e: Exception) {
            Log.e(TAG, "Failed to migrate from SharedPreferences", e)
        }
    }

    suspend fun getPendingChatTurn(): PendingChatTurn? {
        val json = dataStore.data.map { it[Keys.PENDING_CHAT_TURN] }.first()
        return json?.let {
            try {
                gson.fromJson(it, PendingChatTurn::class.java)
            } catch (e: Exception) {
                Log.e(TAG, "Failed to parse pending chat turn", e)
                // Called with no requestId, so the unreadable entry is removed unconditionally and
                // is not parsed again on the next read.
                clearPendingChatTurn()
                null
            }
        }
    }

    suspend fun setPendingChatTurn(turn: PendingChatTurn) {
        dataStore.edit { prefs ->
            prefs[Keys.PENDING_CHAT_TURN] = gson.toJson(turn)
        }
    }

    suspend fun clearPendingChatTurn(requestId: String? = null) {
        dataStore.edit { prefs ->
            val json = prefs[Keys.PENDING_CHAT_TURN]
            // Parsing inside edit makes the check and the removal one transaction, so a
            // setPendingChatTurn running at the same time cannot slip in between them.
            val stored = try {
                json?.let { gson.fromJson(it, PendingChatTurn::class.java) }
            } catch (e: Exception) {
                Log.e(TAG, "Failed to parse pending chat turn", e)
                null
            }
            // With no requestId the entry is always removed. Otherwise it is removed only if it
            // exists and either fails to parse or matches. For example, if the stored turn has
            // requestId "a", a call with "b" keeps it and a call with "a" removes it.
            if (requestId == null || (json != null && (stored == null || stored.requestId == requestId))) {
                prefs.remove(Keys.PENDING_CHAT_TURN)
            }
        }
    }

    companion object {
        const val PREFS = "fero_app_prefs"
        const val LOCALE_EN = "en"
        const val LOCALE_AR = "ar"
        const val THEME_SYSTEM = "system"
        const val THEME_LIGHT = "light"
        const val THEME_DARK = "dark"
        const val DEFAULT_MAX_AUDIO_SECONDS = 60
        private const val TAG = "AppPreferencesDataStore"
        /**
         * 24 * 60 * 60 * 1000 = 86,400,000 ms.
         */
        private const val CONFIG_CACHE_DURATION_MS = 24 * 60 * 60 * 1000L // 24 hours
        const val DEFAULT_MAX_AUDIO_MB = 10
    }

    object Keys {
        val LOCALE = stringPreferencesKey("locale")
        val THEME = stringPreferencesKey("theme")
        val USE_DYNAMIC_COLORS = booleanPreferencesKey("use_dynamic_colors")
        val MAX_AUDIO_SECONDS = intPreferencesKey("max_audio_seconds")
        val MAX_AUDIO_MB = intPreferencesKey("max_audio_mb")
        val PREFERRED_TEACHER = stringPreferencesKey("preferred_teacher_id")
        val CACHED_CONFIG = stringPreferencesKey("cached_config_json")
        val CONFIG_TIMESTAMP = longPreferencesKey("config_timestamp")
        val PENDING_CHAT_TURN = stringPreferencesKey("pending_chat_turn_json")

        // Internal keys for migration tracking
        val MIGRATION_DONE = stringPreferencesKey("migration_from_sharedprefs_done")
    }

    // ASYNC ACCESSORS (Flow-based)
    val localeTag: Flow<String?> = dataStore.data.map { it[Keys.LOCALE] }

    /**
     * A missing locale gives false.
     */
    val isArabicLocale: Flow<Boolean> = localeTag.map { it == LOCALE_AR }

    val maxAudioRecordingSeconds: Flow<Int> =
        dataStore.data.map { it[Keys.MAX_AUDIO_SECONDS] ?: DEFAULT_MAX_AUDIO_SECONDS }

    val maxAudioFileMb: Flow<Int> =
        dataStore.data.map { it[Keys.MAX_AUDIO_MB] ?: DEFAULT_MAX_AUDIO_MB }

    val themeMode: Flow<String?> = dataStore.data.map { it[Keys.THEME] }

    val useDynamicColors: Flow<Boolean?> = dataStore.data.map { it[Keys.USE_DYNAMIC_COLORS] }

    val preferredTeacherId: Flow<String?> = dataStore.data.map { it[Keys.PREFERRED_TEACHER] }

    suspend fun isConfigCacheValid(): Boolean {
        return dataStore.data.map { prefs ->
            val cached = prefs[Keys.CACHED_CONFIG]
            val timestamp = prefs[Keys.CONFIG_TIMESTAMP] ?: 0L
            // A missing timestamp counts as 0, so the age equals the current epoch millis, which
            // is far beyond 24 hours, and the cache is invalid even when config JSON is present.
            cached != null && (System.currentTimeMillis() - timestamp) < CONFIG_CACHE_DURATION_MS
        }.first()
    }

    val cachedConfig: Flow<ConfigResponse?> = dataStore.data.map { prefs ->
        prefs[Keys.CACHED_CONFIG]?.let { json ->
            try {
                gson.fromJson(json, ConfigResponse::class.java)
            } catch (e: Exception) {
                // Bad JSON is read as null but stays stored, so every emission tries to parse it
                // again.
                null
            }
        }
    }

    // SYNC ACCESSORS (Blocking - use sparingly on Main thread)
    fun getLocaleTagSync(): String = runBlocking {
        // Waits for the first DataStore emission on the calling thread; a missing locale falls
        // back to "en".
        dataStore.data.map { it[Keys.LOCALE] ?: LOCALE_EN }.first()
    }

    // SETTERS
    suspend fun setLocaleTag(value: String) {
        dataStore.edit { it[Keys.LOCALE] = value }
    }

    suspend fun setThemeMode(value: String) {
        dataStore.edit { it[Keys.THEME] = value }
    }

    suspend fun setUseDynamicColors(value: Boolean) {
        dataStore.edit { it[Keys.USE_DYNAMIC_COLORS] = value }
    }

    suspend fun setMaxAudioRecordingSeconds(value: Int) {
        dataStore.edit { it[Keys.MAX_AUDIO_SECONDS] = value }
    }

    suspend fun setMaxAudioFileMb(value: Int) {
        dataStore.edit { it[Keys.MAX_AUDIO_MB] = value }
    }

    suspend fun setPreferredTeacherId(value: String) {
        dataStore.edit { it[Keys.PREFERRED_TEACHER] = value }
    }

    suspend fun setCachedConfig(config: ConfigResponse) {
        // The config is serialized before edit, so the transaction itself only stores the string.
        val json = gson.toJson(config)
        dataStore.edit { prefs ->
            prefs[Keys.CACHED_CONFIG] = json
        }
    }
}
