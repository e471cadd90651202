/*
 * Loads the help book once, when the view model is created, and shows the loading, error and book
 * states to the UI through a read-only state flow. With no stored access token it stops at once
 * with an error. Otherwise it fetches the book through withAuthRetry and records either the book
 * or the failure message.
 */
package com.quaneno.app.ui.viewmodels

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

class ContactUsViewModel(
    private val api: FeroApi,
    private val session: SessionStore,
) : ViewModel() {

    private val _uiState = MutableStateFlow(ContactUsUiState())
    val uiState: StateFlow<ContactUsUiState> = _uiState.asStateFlow()

    init {
        loadHelpBook()
    }

    override fun onCleared() {
        super.onCleared()
    }

    /** Loads the help book, retrying once with a refreshed token on auth failure. */
    private fun loadHelpBook() {
        viewModelScope.launch {
            fun token(): String? = session.accessToken
            // A missing token ends loading without making any request.
            val authToken = token() ?: run {
                _uiState.update { it.copy(loading = false, error = "Not authenticated") }
                return@launch
            }
            _uiState.update { it.copy(loading = true, error = null) }
            try {
                val book = withAuthRetry(session, api) { t ->
                    api.getHelpBook(t)
                }
                _uiState.update { it.copy(loading = false, helpBook = book) }
            } catch (e: Exception) {
                // If the exception has no message, error stays null even though loading has ended.
                _uiState.update { it.copy(loading = false, error = e.message, helpBook = null) }
            }
        }
    }
}
