/*
 * Holds one observable state for the recent chat list and fills it from the API. Construction
 * starts the first load, and refresh reruns the same load. Each load ends with both busy flags
 * cleared, holding either the fetched sessions or an error.
 */
package com.quaneno.app.ui.viewmodels

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaneno.app.data.FeroApi
import com.quaneno.app.data.SessionStore
import com.quaneno.app.data.withAuthRetry
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel for Recent Chat list screen.
 * Fetches recent chat sessions for the signed-in user.
 */
class RecentChatViewModel(
    private val api: FeroApi,
    private val session: SessionStore
) : ViewModel() {

    /**
     * Only this class writes the state; screens read the read-only uiState view below.
     */
    private val _uiState = MutableStateFlow(RecentChatUiState())
    val uiState: StateFlow<RecentChatUiState> = _uiState.asStateFlow()

    init {
        loadRecentSessions()
    }

    /**
     * isRefresh picks which busy flag is raised. Sessions are not cleared when a load starts, so
     * the previous list stays in state until the result arrives.
     */
    private fun loadRecentSessions(isRefresh: Boolean = false) {
        viewModelScope.launch {
            if (isRefresh) {
                _uiState.update { it.copy(isRefreshing = true, error = null) }
            } else {
                _uiState.update { it.copy(loading = true, error = null) }
            }

            try {
                // The block receives a token; any exception escaping withAuthRetry reaches the
                // catch below.
                withAuthRetry(session, api) { token ->
                    val sessions = api.listRecentChatSessions(token)

                    _uiState.update {
                        it.copy(
                            sessions = sessions,
                            loading = false,
                            isRefreshing = false,
                            error = null
                        )
                    }
                }
            } catch (e: Exception) {
                Log.e("RecentChatViewModel", "Error loading recent sessions: ${e.message}")
                // Failure replaces earlier sessions with an empty list and stores the message,
                // which is null if the exception has none.
                _uiState.update {
                    it.copy(
                        loading = false,
                        isRefreshing = false,
                        error = e.message,
                        sessions = emptyList()
                    )
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
    }

    /**
     * Each call launches its own coroutine, so overlapping refreshes all write their results.
     */
    fun refresh() {
        loadRecentSessions(isRefresh = true)
    }
}
