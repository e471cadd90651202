package com.quaneno.app.data

import android.content.Context
import android.util.Log
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Repository for caching user data and managing refresh state.
 *
 * CACHE STRATEGY:
 * - Cache duration: 5 minutes
 * - A forced refresh always fetches fresh data
 * - invalidateCache() drops the cached user
 */
class UserRepository(private val context: Context) {
    
    private val _user = MutableStateFlow<UserDto?>(null)
    val user: StateFlow<UserDto?> = _user.asStateFlow()
    
    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()
    
    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()
    
    private var cacheTime = 0L
    
    // Cache duration: 5 minutes
    private val CACHE_DURATION = 300_000L
    
    /**
     * Get user with smart caching.
     * Returns cached data if available and not expired, otherwise fetches fresh data.
     */
    suspend fun getUser(api: FeroApi, session: SessionStore, forceRefresh: Boolean = false) {
        val now = System.currentTimeMillis()
        // cacheTime starts at 0, so the first call always counts as expired. A fetch at t stays
        // valid until t + 300000 ms.
        val isCacheValid = now - cacheTime < CACHE_DURATION
        
        if (forceRefresh || _user.value == null || !isCacheValid) {
            refreshUser(api, session)
        } else {
            // Cache is valid, clear any previous errors
            _error.value = null
        }
    }
    
    /**
     * Force refresh user data from API.
     */
    suspend fun refreshUser(api: FeroApi, session: SessionStore) {
        // A second call during a refresh returns at once, without waiting for the running fetch's
        // result.
        if (_isRefreshing.value) {
            // Already refreshing, skip duplicate request
            return
        }
        
        _isRefreshing.value = true
        _error.value = null
        
        try {
            val freshUser = withAuthRetry(session, api) { token ->
                api.getMe(token)
            }
            
            _user.value = freshUser
            session.currentUserId = freshUser.id
            // The stamp is set only after a successful fetch, so a failure keeps the old user and
            // the old expiry.
            cacheTime = System.currentTimeMillis()
            
        } catch (e: Exception) {
            val errorMsg = ApiErrorHandler.getErrorMessage(e, context)
            _error.value = errorMsg
            // Log error but don't crash - user can still use cached data
            Log.e(TAG, "Failed to refresh user: $errorMsg", e)
        } finally {
            // Cleared in finally so a failed fetch does not block later refreshes.
            _isRefreshing.value = false
        }
    }
    
    /**
     * Update credits locally without API call.
     */
    fun updateCredits(newBalance: Int) {
        // Does nothing while no user is cached. The cache expiry is left unchanged.
        _user.value = _user.value?.copy(creditsBalance = newBalance)
    }
    
    /**
     * Clear cached user data.
     */
    fun invalidateCache() {
        _user.value = null
        // Resetting to 0 makes the next getUser fetch even without forceRefresh.
        cacheTime = 0L
    }

    companion object {
        private const val TAG = "UserRepository"
    }
}
