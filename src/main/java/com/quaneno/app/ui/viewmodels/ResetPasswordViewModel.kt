/*
 * Holds the form state for resetting a password with a token and a single new password, and
 * submits it. Each setter replaces one field and clears that field's error. resetPassword requires
 * a trimmed, non-blank token and a valid password, then calls the API. Success is reported only as
 * a Success event, which the screen clears with consumeEvent; a failure becomes submitError.
 */
package com.quaneno.app.ui.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import validation.Validation
import com.quaneno.app.R
import com.quaneno.app.data.ApiErrorHandler
import com.quaneno.app.data.FeroApi
import com.quaneno.app.data.ResetPasswordRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ResetPasswordViewModel(private val api: FeroApi) : ViewModel() {
    private val _uiState = MutableStateFlow(ResetPasswordUiState())
    val uiState: StateFlow<ResetPasswordUiState> = _uiState.asStateFlow()

    private val _events = MutableStateFlow<ResetPasswordEvent?>(null)
    val events: StateFlow<ResetPasswordEvent?> = _events.asStateFlow()

    /**
     * Unlike setToken, this leaves tokenError unchanged.
     */
    fun setInitialToken(initialToken: String) {
        _uiState.update { it.copy(token = initialToken) }
    }

    fun setToken(token: String) = _uiState.update { it.copy(token = token, tokenError = null) }
    fun setPassword(password: String) = _uiState.update { it.copy(password = password, passwordError = null) }

    fun consumeEvent() {
        _events.value = null
    }

    override fun onCleared() {
        super.onCleared()
    }

    fun resetPassword(context: Context) {
        viewModelScope.launch {
            val state = _uiState.value
            val token = state.token.trim()
            // The token is checked here rather than in Validation: a token that is empty or only
            // whitespace, such as "   ", gets error_field_required formatted with the token label.
            val tokenLabel = context.getString(R.string.auth_reset_token)
            val tokenError = if (token.isBlank()) context.getString(R.string.error_field_required, tokenLabel) else null
            val passwordError = Validation.validatePassword(context, state.password)

            // Both checks run before this test, so the token and password errors can appear
            // together.
            if (tokenError != null || passwordError != null) {
                _uiState.update { it.copy(tokenError = tokenError, passwordError = passwordError) }
                return@launch
            }

            _uiState.update { it.copy(busy = true, submitError = null) }
            try {
                api.resetPassword(ResetPasswordRequest(token, state.password))
                // busy is not reset on success, so the state stays busy after the event is posted.
                _events.value = ResetPasswordEvent.Success
            } catch (e: Exception) {
                _uiState.update { it.copy(
                    busy = false,
                    submitError = ApiErrorHandler.getErrorMessage(e, context)
                ) }
            }
        }
    }
}
