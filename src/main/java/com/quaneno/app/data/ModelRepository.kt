package com.quaneno.app.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * A single top-level [DataStore] instance for the model cache.
 * The delegate ensures there is only ever one instance per Application, the process's one.
 */
private val Context.modelDataStore: DataStore<Preferences> by applicationPreferencesDataStore(
    name = "model_cache",
)

class ModelRepository(private val context: Context) {
    private val dataStore = context.modelDataStore
    private val gson = Gson()

    private val _models = MutableStateFlow<List<ModelDto>?>(null)
    val models: StateFlow<List<ModelDto>?> = _models.asStateFlow()

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    // Set once a network refresh has succeeded in this process; reset by clearCache.
    private var hasRefreshedThisProcess = false

    object Keys {
        val MODELS_JSON = stringPreferencesKey("models_json")
    }

    /**
     * Read and parse failures return null, which callers treat the same as an empty cache.
     */
    private suspend fun loadFromCache(): List<ModelDto>? = try {
        val json = dataStore.data.map { it[Keys.MODELS_JSON] }.first()
        json?.let {
            val type = object : TypeToken<List<ModelDto>>() {}.type
            gson.fromJson(it, type)
        }
    } catch (e: Exception) {
        Log.e(TAG, "Failed to load models from DataStore cache", e)
        null
    }

    private suspend fun saveToCache(models: List<ModelDto>) {
        try {
            val json = gson.toJson(models)
            dataStore.edit { it[Keys.MODELS_JSON] = json }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to save models to DataStore cache", e)
        }
    }

    suspend fun clearCache() {
        dataStore.edit { it.remove(Keys.MODELS_JSON) }
        _models.value = null
        // Reset so the next getModels goes back to the network.
        hasRefreshedThisProcess = false
    }

    /**
     * The also applies only to the fallback, so it logs only when there is no default and the list
     * is null or empty.
     */
    fun getDefaultModel(): ModelDto? =
        _models.value?.firstOrNull { it.isDefault } ?: _models.value?.firstOrNull()
            .also { if (it == null) Log.w(TAG, "No default model found in cache") }

    fun getModelById(modelId: String): ModelDto? =
        _models.value?.find { it.id == modelId }
            .also { if (it == null) Log.w(TAG, "Model not found in cache: $modelId") }

    /**
     * Cache-first load. Does nothing if models are already loaded; otherwise
     * publishes the cached models (if any) and then refreshes from the network,
     * unless a refresh has already succeeded in this process and a cache exists.
     *
     * A cold network failure (no prior cache) is safe: [refreshModels] sets an
     * empty list only if [_models] is still null.
     */
    suspend fun getModels(api: FeroApi, session: SessionStore) {
        if (_models.value != null) return
        val cached = loadFromCache()
        // compareAndSet keeps a network result published in the meantime from being replaced by
        // the older cached list.
        if (cached != null) _models.compareAndSet(null, cached)

        // A cache alone never skips the network: the first getModels call in each process still
        // refreshes.
        if (cached != null && hasRefreshedThisProcess) return
        refreshModels(api, session)
    }

    suspend fun refreshModels(api: FeroApi, session: SessionStore) {
        // A call made during a refresh returns at once and does not wait for it.
        if (_isRefreshing.value) return
        _isRefreshing.value = true
        _error.value = null
        try {
            val networkModels = withAuthRetry(session, api) { api.listModels(it) }
            saveToCache(networkModels)
            _models.value = networkModels
            hasRefreshedThisProcess = true
        } catch (e: Exception) {
            val msg = ApiErrorHandler.getErrorMessage(e, context)
            _error.value = msg
            Log.e(TAG, "Failed to refresh models: $msg", e)
            if (_models.value == null) {
                // An empty list marks the models as loaded, so later getModels calls return early
                // and only refreshModels retries. Only null is replaced, so a cached list is kept.
                _models.compareAndSet(null, emptyList<ModelDto>())
            }
        } finally {
            _isRefreshing.value = false
        }
    }

    companion object {
        private const val TAG = "ModelRepository"
    }
}
