/*
 * Holds the form state for resetting a password with an email, a numeric code and a new password
 * typed twice, and submits it. Each setter replaces one field and clears that field's error.
 * resetPassword validates a snapshot of the form. It either shows every error or calls the API and
 * records success or submitError. goToLogin posts ResetSuccess, which the screen clears with
 * consumeEvent.
 */
package com.quaneno.app.ui.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import validation.Validation
import com.quaneno.app.data.ApiErrorHandler
import com.quaneno.app.data.FeroApi
import com.quaneno.app.data.ResetPasswordCodeRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ResetPasswordCodeViewModel(private val api: FeroApi) : ViewModel() {
    private val _uiState = MutableStateFlow(ResetPasswordCodeUiState())
    val uiState: StateFlow<ResetPasswordCodeUiState> = _uiState.asStateFlow()

    /**
     * Because this is a nullable StateFlow, an event stays current until consumeEvent sets it to
     * null, so a collector that restarts before then gets the same event again.
     */
    private val _events = MutableStateFlow<ResetPasswordCodeEvent?>(null)
    val events: StateFlow<ResetPasswordCodeEvent?> = _events.asStateFlow()

    /**
     * Unlike setEmail, this leaves emailError as it is.
     */
    fun setInitialEmail(emailHint: String) {
        _uiState.update { it.copy(email = emailHint) }
    }

    fun setEmail(email: String) = _uiState.update { it.copy(email = email, emailError = null) }
    fun setCode(code: String) {
        // The whole input is rejected rather than cut down: "1234567" or "12a" keeps the previous
        // code, while an empty string is accepted.
        if (code.length <= 6 && code.all { it.isDigit() }) {
            _uiState.update { it.copy(code = code, codeError = null) }
        }
    }
    fun setPassword(password: String) = _uiState.update { it.copy(password = password, passwordError = null) }
    fun setConfirmPassword(confirmPassword: String) = _uiState.update {
        it.copy(confirmPassword = confirmPassword, confirmPasswordError = null)
    }

    fun consumeEvent() {
        _events.value = null
    }

    fun goToLogin() {
        _events.value = ResetPasswordCodeEvent.ResetSuccess
    }

    override fun onCleared() {
        super.onCleared()
    }

    fun resetPassword(context: Context) {
        viewModelScope.launch {
            // The snapshot is read once, and only the email is trimmed; the code and both
            // passwords are validated and sent exactly as typed.
            val state = _uiState.value
            val email = state.email.trim()
            val emailError = Validation.validateEmail(context, email)
            val codeError = Validation.validateCode(context, state.code)
            val passwordError = Validation.validatePassword(context, state.password)
            val confirmError = Validation.validateConfirmPassword(context, state.password, state.confirmPassword)

            // All four validators have already run, so every failing field shows its error at
            // once, not only the first one.
            if (emailError != null || codeError != null || passwordError != null || confirmError != null) {
                _uiState.update { it.copy(
                    emailError = emailError,
                    codeError = codeError,
                    passwordError = passwordError,
                    confirmPasswordError = confirmError
                ) }
                return@launch
            }

            _uiState.update { it.copy(busy = true, submitError = null) }
            try {
                api.resetPasswordCode(ResetPasswordCodeRequest(email, state.code, state.password))
                // success is only a state flag and no event is posted here; the ResetSuccess event
                // comes only from goToLogin.
                _uiState.update { it.copy(busy = false, success = true) }
            } catch (e: Exception) {
                _uiState.update { it.copy(
                    busy = false,
                    submitError = ApiErrorHandler.getErrorMessage(e, context)
                ) }
            }
        }
    }
}
