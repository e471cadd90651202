/*
 * Holds the sign-up form in a StateFlow of RegisterUiState and sends one-time results through a
 * separate nullable event flow. The setters store input and clear the matching error. register
 * checks every field and the two consents in the current state. It writes all failures back at
 * once, or calls api.register in viewModelScope and emits NavigateToVerify on success.
 */
package com.quaneno.app.ui.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaneno.app.R
import com.quaneno.app.data.ApiErrorHandler
import com.quaneno.app.data.FeroApi
import com.quaneno.app.data.RegisterRequest
import java.util.regex.Pattern
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import validation.Validation

class RegisterViewModel(
    private val api: FeroApi
) : ViewModel() {

    private val _uiState = MutableStateFlow(RegisterUiState())
    val uiState: StateFlow<RegisterUiState> = _uiState.asStateFlow()

    /**
     * An event stays in this flow until consumeEvent sets it back to null, so the collector must
     * call consumeEvent after handling it or the same event is delivered again.
     */
    private val _events = MutableStateFlow<RegisterEvent?>(null)
    val events: StateFlow<RegisterEvent?> = _events.asStateFlow()

    override fun onCleared() {
        super.onCleared()
    }

    fun consumeEvent() {
        _events.value = null
    }

    /**
     * Each field setter clears only that field's error, so a message disappears as soon as the
     * user edits the field.
     */
    fun setEmail(email: String) {
        _uiState.update { it.copy(email = email, emailError = null) }
    }

    fun setUsername(username: String) {
        _uiState.update { it.copy(username = username, usernameError = null) }
    }

    fun setPassword(password: String) {
        _uiState.update { it.copy(password = password, passwordError = null) }
    }

    fun setConfirmPassword(confirmPassword: String) {
        _uiState.update { it.copy(confirmPassword = confirmPassword, confirmPasswordError = null) }
    }

    /**
     * The consent setters clear submitError because register also puts the consent message in that
     * slot.
     */
    fun setAgeConsent(consent: Boolean) {
        _uiState.update { it.copy(ageConsent = consent, submitError = null) }
    }

    fun setPrivacyConsent(consent: Boolean) {
        _uiState.update { it.copy(privacyConsent = consent, submitError = null) }
    }

    fun register(context: android.content.Context) {
        val state = _uiState.value
        val emailError = Validation.validateEmail(context, state.email.trim())

        val username = state.username.trim()
        // The checks run in order: blank, then shorter than 3, then anything other than ASCII
        // letters, digits or underscore. For example "ab" gets the length error and "a-b" gets the
        // format error.
        val usernameError = if (username.isBlank()) {
            context.getString(R.string.error_username_required)
        } else if (username.length < 3) {
            context.getString(R.string.error_username_length)
        } else {
            val pattern = Pattern.compile("^[a-zA-Z0-9_]+$")
            if (!pattern.matcher(username).matches()) {
                context.getString(R.string.error_username_format)
            } else null
        }

        val passwordError = Validation.validatePassword(context, state.password)
        val confirmPasswordError = Validation.validateConfirmPassword(context, state.password, state.confirmPassword)

        // Missing either consent gives the same single message.
        val consentError = if (!state.ageConsent || !state.privacyConsent) {
            context.getString(R.string.consent_error)
        } else null

        // Every error is computed before this write, so the user sees all failing fields at once.
        // Fields that passed are set back to null.
        if (emailError != null || usernameError != null || passwordError != null || confirmPasswordError != null || consentError != null) {
            _uiState.update {
                it.copy(
                    emailError = emailError,
                    usernameError = usernameError,
                    passwordError = passwordError,
                    confirmPasswordError = confirmPasswordError,
                    submitError = consentError
                )
            }
            return
        }

        viewModelScope.launch {
            // busy is set inside the coroutine, and the old submitError is cleared before the
            // request.
            _uiState.update { it.copy(busy = true, submitError = null) }
            try {
                // The request uses the state snapshot taken at the start of register, so edits
                // made while the request runs are not sent.
                api.register(
                    RegisterRequest(
                        email = state.email.trim(),
                        username = state.username.trim(),
                        password = state.password
                    )
                )
                // Reached only if api.register returns without throwing. The event carries the
                // trimmed email.
                _events.value = RegisterEvent.NavigateToVerify(state.email.trim())
            } catch (e: Exception) {
                // Any exception is turned into a user-facing message by ApiErrorHandler.
                _uiState.update { it.copy(submitError = ApiErrorHandler.getErrorMessage(e, context)) }
            } finally {
                // This runs on success and on failure alike, so busy is always reset.
                _uiState.update { it.copy(busy = false) }
            }
        }
    }
}
