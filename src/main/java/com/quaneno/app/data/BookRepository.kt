package com.quaneno.app.data

import android.content.Context
import android.util.Log
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

/**
 * The delegate gives one DataStore per Application (per process on a device), backed by "book_cache".
 */
internal val Context.bookDataStore by applicationPreferencesDataStore(name = "book_cache")

class BookRepository(private val context: Context) {
    object Keys {
        val BOOKS_JSON = stringPreferencesKey("books_json")
        val BOOKS_USER_ID = stringPreferencesKey("books_user_id")
    }

    private val dataStore = context.bookDataStore
    private val gson = Gson()

    /**
     * Null means nothing loaded yet; an empty list means a load finished, possibly after a failed
     * refresh with nothing cached.
     */
    private val _books = MutableStateFlow<List<BookDto>?>(null)
    val books: StateFlow<List<BookDto>?> = _books.asStateFlow()

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    private var hasRefreshedThisProcess = false

    private suspend fun loadFromCache(userId: String?): List<BookDto>? {
        return try {
            if (userId == null) return null
            // Only load cache if it belongs to this user
            val prefs = dataStore.data.first()
            // The cache is tagged with its owner, so a different signed-in user gets null instead
            // of the previous user's books.
            if (prefs[Keys.BOOKS_USER_ID] != userId) return null

            val json = prefs[Keys.BOOKS_JSON] ?: return null
            val type = object : TypeToken<List<BookDto>>() {}.getType()
            gson.fromJson<List<BookDto>>(json, type)
        } catch (e: Exception) {
            Log.e("BookRepository", "Failed to load books from DataStore cache", e)
            null
        }
    }

    private suspend fun saveToCache(books: List<BookDto>, userId: String?) {
        if (userId == null) return
        try {
            val json = gson.toJson(books)
            dataStore.edit { prefs ->
                prefs[Keys.BOOKS_JSON] = json
                // Both keys are written in one edit so the JSON and its owner id always change
                // together.
                prefs[Keys.BOOKS_USER_ID] = userId
            }
        } catch (e: Exception) {
            Log.e("BookRepository", "Failed to save books to DataStore cache", e)
        }
    }

    suspend fun clearCache() {
        dataStore.edit { prefs ->
            prefs.remove(Keys.BOOKS_JSON)
            prefs.remove(Keys.BOOKS_USER_ID)
        }
        _books.value = null
        hasRefreshedThisProcess = false
    }

    fun getBookById(bookId: String): BookDto? {
        val book = _books.value?.find { it.id == bookId }
        if (book == null) {
            Log.w("BookRepository", "Book not found in cache: $bookId")
        }
        return book
    }

    suspend fun getBooks(api: FeroApi, session: SessionStore) {
        // Any non-null list, even the empty one left by a failed refresh, stops further loading
        // here; only refreshBooks fetches again.
        if (_books.value != null) return

        val userId = session.currentUserId
        val cached = loadFromCache(userId)
        if (cached != null) {
            _books.value = cached
        }

        // Only fetch from network if we haven't in this process lifecycle
        // or if we don't have any cached data to show.
        if (cached == null || !hasRefreshedThisProcess) {
            refreshBooks(api, session)
        }
    }

    /**
     * Reads only memory or disk, never the network; false means there was nothing to show.
     */
    suspend fun hydrateFromCache(session: SessionStore): Boolean {
        if (_books.value != null) return true
        val userId = session.currentUserId
        val cached = loadFromCache(userId) ?: return false
        _books.value = cached
        return true
    }

    suspend fun refreshBooks(api: FeroApi, session: SessionStore) {
        // A second call while one is running returns at once without waiting for the result.
        if (_isRefreshing.value) return
        _isRefreshing.value = true
        _error.value = null
        try {
            val fresh =
                    withAuthRetry(session, api) { accessToken ->
                        api.listBooks(accessToken)
                    }
            saveToCache(fresh, session.currentUserId)
            _books.value = fresh
            hasRefreshedThisProcess = true
        } catch (e: Exception) {
            val errMsg = ApiErrorHandler.getErrorMessage(e, context)
            _error.value = errMsg
            Log.e("BookRepository", "Failed to refresh books: $errMsg", e)
            // A list already on screen is kept on failure; otherwise observers get an empty list
            // rather than staying at null.
            if (_books.value == null) {
                _books.value = emptyList()
            }
        } finally {
            _isRefreshing.value = false
        }
    }

    fun getHelpBook(): BookDto? {
        val book = _books.value?.find { it.isInternal }
        if (book == null) {
            Log.w("BookRepository", "Help book not found in cache")
        }
        return book
    }

    companion object {
        private const val TAG = "BookRepository"
    }
}
