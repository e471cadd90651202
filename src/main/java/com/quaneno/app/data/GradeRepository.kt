package com.quaneno.app.data

import android.content.Context
import android.util.Log
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

/**
 * Single source of truth for grades data backed by Preferences DataStore.
 * Lookup tables persist across restarts; SWR semantics prevent redundant fetches.
 */
class GradeRepository(private val context: Context) {

    private val dataStore = context.gradeDataStore

    object Keys {
        val GRADES_JSON = stringPreferencesKey("grades_json")
        val GRADES_USER_ID = stringPreferencesKey("grades_user_id")
    }

    private val gson = Gson()

    private val _grades = MutableStateFlow<List<GradeDto>?>(null)
    val grades = _grades.asStateFlow()

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing = _isRefreshing.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error = _error.asStateFlow()

    private var hasRefreshedThisProcess = false

    private suspend fun loadFromCache(userId: String?): List<GradeDto>? {
        return try {
            if (userId == null) return null
            val prefs = dataStore.data.first()
            val cachedUserId = prefs[Keys.GRADES_USER_ID]
            // The cache belongs to one user. A different or missing stored user id counts as a
            // miss.
            if (cachedUserId != userId) return null

            val json = prefs[Keys.GRADES_JSON] ?: return null
            val type = object : TypeToken<List<GradeDto>>() {}.type
            gson.fromJson(json, type)
        } catch (e: Exception) {
            Log.e(TAG, "Failed to load grades from DataStore cache", e)
            null
        }
    }

    private suspend fun saveToCache(grades: List<GradeDto>, userId: String?) {
        if (userId == null) return
        try {
            val json = gson.toJson(grades)
            dataStore.edit { prefs ->
                prefs[Keys.GRADES_JSON] = json
                prefs[Keys.GRADES_USER_ID] = userId
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to save grades to DataStore cache", e)
        }
    }

    suspend fun clearCache() {
        dataStore.edit { prefs ->
            prefs.remove(Keys.GRADES_JSON)
            prefs.remove(Keys.GRADES_USER_ID)
        }
        _grades.value = null
        // After clearing, the next getGrades call fetches from the network again.
        hasRefreshedThisProcess = false
    }

    fun getGradeById(gradeId: String): GradeDto? {
        val grade = _grades.value?.find { it.id == gradeId }
        if (grade == null) {
            Log.w(TAG, "Grade not found in cache: $gradeId")
        }
        return grade
    }

    fun getGradeName(gradeId: String, isArabic: Boolean): String? {
        val grade = getGradeById(gradeId) ?: return null
        return if (isArabic) grade.nameAr else grade.nameEn
    }

    suspend fun getGrades(api: FeroApi, session: SessionStore) {
        // Any non-null value ends this early, including the empty list left by a failed refresh.
        // After that, only refreshGrades fetches again.
        if (_grades.value != null) return

        val currentUserId = session.currentUserId
        val cached = loadFromCache(currentUserId)
        if (cached != null) {
            // compareAndSet keeps a value that a concurrent refresh has already published.
            _grades.compareAndSet(null, cached)
        }
        // Cached grades are published at once, but a network refresh still runs once per process.
        // It is skipped only when the cache hit and a refresh already succeeded.
        if (cached != null && hasRefreshedThisProcess) return

        refreshGrades(api, session)
    }

    suspend fun refreshGrades(api: FeroApi, session: SessionStore) {
        // A call made while a refresh is running returns at once without waiting for that refresh.
        if (_isRefreshing.value) return

        _isRefreshing.value = true
        _error.value = null

        try {
            val grades = withAuthRetry(session, api) { token ->
                api.listGrades(token)
            }

            saveToCache(grades, session.currentUserId)
            _grades.value = grades
            hasRefreshedThisProcess = true
        } catch (e: Exception) {
            val errorMessage = ApiErrorHandler.getErrorMessage(e, context)
            _error.value = errorMessage
            Log.e(TAG, "Failed to refresh grades: $errorMessage", e)

            if (_grades.value == null) {
                // This turns null into an empty list, so observers waiting on null see that
                // loading ended. Grades that are already shown are kept.
                _grades.compareAndSet(null, emptyList())
            }
        } finally {
            _isRefreshing.value = false
        }
    }

    companion object {
        private const val TAG = "GradeRepository"
    }
}

/**
 * Top-level delegate, so only one DataStore instance per Application opens the "grade_cache" file.
 */
private val Context.gradeDataStore by applicationPreferencesDataStore(name = "grade_cache")
