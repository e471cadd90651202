/*
 * Drives the login screen by holding the form text, field errors and busy flags in one
 * LoginUiState flow, and by sending navigation as a nullable LoginEvent that stays set until the
 * screen calls consumeEvent. Email login checks the fields locally first, then calls the API, and
 * either routes to verification or stores the tokens in SessionStore. Google sign-in first asks
 * the API whether the account exists. For a new account it keeps the ID token and shows a consent
 * modal. That pending token is then used by confirmConsent or discarded by dismissConsentModal.
 */
package com.quaneno.app.ui.viewmodels

import android.content.Context
import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaneno.app.R
import com.quaneno.app.data.ApiErrorHandler
import com.quaneno.app.data.FeroApi
import com.quaneno.app.data.GoogleCheckRequest
import com.quaneno.app.data.GoogleSignInHelper
import com.quaneno.app.data.GoogleSignInRequest
import com.quaneno.app.data.LoginRequest
import com.quaneno.app.data.SessionStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LoginViewModel(
    private val api: FeroApi,
    private val session: SessionStore,
) : ViewModel() {

    private val _uiState = MutableStateFlow(LoginUiState())
    val uiState: StateFlow<LoginUiState> = _uiState.asStateFlow()

    /**
     * A StateFlow keeps its last value, so a collector that starts again sees the same event until
     * consumeEvent resets it to null.
     */
    private val _events = MutableStateFlow<LoginEvent?>(null)
    val events: StateFlow<LoginEvent?> = _events.asStateFlow()

    /**
     * Typing clears only this field's error, and any submitError stays shown.
     */
    fun setEmail(email: String) {
        _uiState.update { it.copy(email = email, emailError = null) }
    }

    fun setPassword(password: String) {
        _uiState.update { it.copy(password = password, passwordError = null) }
    }

    fun consumeEvent() {
        _events.value = null
    }

    fun login(context: Context) {
        viewModelScope.launch {
            // The blank check runs first, so an email of "  " gets the required message, not the
            // invalid one.
            val emailError = when {
                _uiState.value.email.trim().isBlank() ->
                    context.getString(R.string.error_email_required)

                !Patterns.EMAIL_ADDRESS.matcher(_uiState.value.email.trim()).matches() ->
                    context.getString(R.string.error_email_invalid)

                else -> null
            }
            // The password is never trimmed: "   " fails as blank, but " a " is sent exactly as
            // typed.
            val passwordError = when {
                _uiState.value.password.isBlank() ->
                    context.getString(R.string.error_password_required)

                else -> null
            }

            // Both errors are written together, so a field that now passes loses its old error. No
            // request is made.
            if (emailError != null || passwordError != null) {
                _uiState.update {
                    it.copy(emailError = emailError, passwordError = passwordError)
                }
                return@launch
            }

            // Busy is set only once validation has passed.
            _uiState.update { it.copy(busy = true, submitError = null) }

            try {
                val response = api.login(
                    LoginRequest(
                        email = _uiState.value.email.trim(),
                        password = _uiState.value.password,
                    )
                )
                // An unverified account stores no tokens, and the verify screen receives the
                // trimmed email.
                if (!response.user.emailVerified) {
                    _events.value = LoginEvent.NavigateToVerify(_uiState.value.email.trim())
                } else {
                    session.accessToken = response.accessToken
                    session.refreshToken = response.refreshToken
                    session.currentUserId = response.user.id
                    _events.value = LoginEvent.NavigateToHome
                }
            } catch (e: Exception) {
                _uiState.update { it.copy(submitError = ApiErrorHandler.getErrorMessage(e, context)) }
            } finally {
                // Busy is reset on success, on failure and on cancellation alike.
                _uiState.update { it.copy(busy = false) }
            }
        }
    }

    fun googleSignIn(context: Context) {
        viewModelScope.launch {
            // This uses busyGoogle, separate from the email flag busy.
            _uiState.update { it.copy(busyGoogle = true, submitError = null) }
            try {
                val idToken = GoogleSignInHelper.signIn(context)
                val checkResponse = api.checkGoogleUserExists(
                    GoogleCheckRequest(idToken)
                )
                // This method has no finally block, so this branch clears busyGoogle itself and
                // keeps the token for confirmConsent.
                if (!checkResponse.exists) {
                    // New user: ask for consent before signing up
                    _uiState.update {
                        it.copy(
                            busyGoogle = false,
                            showConsentModal = true,
                            pendingGoogleToken = idToken,
                        )
                    }
                    return@launch
                }
                // An existing account signs in without sending consent values.
                val response = api.googleSignIn(
                    GoogleSignInRequest(
                        idToken = idToken,
                    )
                )
                session.accessToken = response.accessToken
                session.refreshToken = response.refreshToken
                session.currentUserId = response.user.id
                _events.value = LoginEvent.NavigateToHome
            } catch (e: Exception) {
                // On failure, busyGoogle is cleared here because there is no finally block.
                _uiState.update {
                    it.copy(
                        busyGoogle = false,
                        submitError = ApiErrorHandler.getErrorMessage(e, context),
                    )
                }
            }
        }
    }

    fun confirmConsent(ageConsent: Boolean, privacyConsent: Boolean, context: Context) {
        viewModelScope.launch {
            // The modal is hidden before the network call starts.
            _uiState.update {
                it.copy(busyGoogle = true, submitError = null, showConsentModal = false)
            }
            try {
                // If there is no pending token, the coroutine returns, and the finally block still
                // resets busyGoogle.
                val token = _uiState.value.pendingGoogleToken ?: return@launch
                val response = api.googleSignIn(
                    GoogleSignInRequest(
                        idToken = token,
                        ageConsent = ageConsent,
                        privacyConsent = privacyConsent,
                    )
                )
                session.accessToken = response.accessToken
                session.refreshToken = response.refreshToken
                session.currentUserId = response.user.id
                _events.value = LoginEvent.NavigateToHome
            } catch (e: Exception) {
                _uiState.update { it.copy(submitError = ApiErrorHandler.getErrorMessage(e, context)) }
            } finally {
                // The token is cleared after every attempt. A failed consent therefore needs a new
                // Google sign-in before it can be tried again.
                _uiState.update {
                    it.copy(
                        busyGoogle = false,
                        pendingGoogleToken = null,
                    )
                }
            }
        }
    }

    /**
     * Dismissing drops the pending token without any network call.
     */
    fun dismissConsentModal() {
        _uiState.update {
            it.copy(busyGoogle = false, showConsentModal = false, pendingGoogleToken = null)
        }
    }

    /**
     * This only calls super, and coroutines launched in viewModelScope are cancelled by the
     * ViewModel framework.
     */
    public override fun onCleared() {
        super.onCleared()
    }
}
