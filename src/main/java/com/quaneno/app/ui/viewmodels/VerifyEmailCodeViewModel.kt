/*
 * Drives an email-verification screen. The setters keep a UI state flow up to date. verifyCode
 * checks the email and six-digit code, then exchanges them with the API for session tokens.
 * resendCode asks for a new code and starts a sixty-second countdown. Both network paths set busy
 * while in flight and clear it afterwards, and outcomes meant for navigation go through a separate
 * nullable event flow that the UI resets with consumeEvent.
 */
package com.quaneno.app.ui.viewmodels

import android.content.Context
import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaneno.app.R
import com.quaneno.app.data.ApiErrorHandler
import com.quaneno.app.data.FeroApi
import com.quaneno.app.data.ResendVerificationCodeRequest
import com.quaneno.app.data.SessionStore
import com.quaneno.app.data.VerifyEmailCodeRequest
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import validation.Validation.validateCode
import validation.Validation.validateEmail

class VerifyEmailCodeViewModel(
    private val api: FeroApi,
    private val session: SessionStore,
) : ViewModel() {

    /**
     * Every change goes through update with copy, which applies atomically, so coroutines writing
     * different fields at once don't overwrite each other.
     */
    private val _uiState = MutableStateFlow(VerifyEmailCodeUiState())
    val uiState: StateFlow<VerifyEmailCodeUiState> = _uiState.asStateFlow()

    /**
     * Holds at most one pending event; because a StateFlow only emits when its value changes, a
     * second Verified is seen only if consumeEvent has reset it to null in between.
     */
    private val _events = MutableStateFlow<VerifyEmailCodeEvent?>(null)
    val events: StateFlow<VerifyEmailCodeEvent?> = _events.asStateFlow()

    fun setEmail(email: String) {
        // Editing the email clears its error and any info message so stale feedback disappears as
        // the user types.
        _uiState.update { it.copy(emailInput = email, emailError = null, infoMessage = null) }
    }

    fun setCode(code: String) {
        // Edits that would exceed six characters or contain a non-digit are ignored and the
        // previous value stays; an empty string passes, which clears the code.
        if (code.length <= 6 && code.all { it.isDigit() }) {
            _uiState.update { it.copy(code = code, codeError = null, infoMessage = null) }
        }
    }

    fun setInitialEmail(email: String) {
        val trimmed = email.trim()
        // isEmailUnknown is set only here.
        _uiState.update { it.copy(emailInput = trimmed, isEmailUnknown = trimmed.isBlank()) }
    }

    fun verifyCode(context: Context) {
        viewModelScope.launch {
            // One snapshot is read so validation and the request use the same email and code.
            val state = _uiState.value
            val emailInput = state.emailInput.trim()
            val emailError = validateEmail(context, emailInput)
            val codeError = validateCode(context, state.code)

            // Both errors are written, null ones included, so a field that now passes loses its
            // old error.
            if (emailError != null || codeError != null) {
                _uiState.update { it.copy(emailError = emailError, codeError = codeError) }
                return@launch
            }

            _uiState.update { it.copy(busy = true, submitError = null) }
            try {
                val response = api.verifyEmailCode(VerifyEmailCodeRequest(emailInput, state.code))
                // Tokens and user id are stored before the Verified event, so whatever handles the
                // event finds the session filled in.
                session.accessToken = response.accessToken
                session.refreshToken = response.refreshToken
                session.currentUserId = response.user.id
                _uiState.update {
                    it.copy(
                        busy = false,
                        infoMessage = context.getString(R.string.verify_email_success),
                    )
                }
                // Keeps the success message visible for 1.5 seconds before the event fires.
                delay(1500)
                _events.value = VerifyEmailCodeEvent.Verified
            } catch (e: Exception) {
                // Any exception becomes a user-facing message through ApiErrorHandler, and busy is
                // reset.
                val errorMessage = ApiErrorHandler.getErrorMessage(e, context)
                _uiState.update {
                    it.copy(busy = false, submitError = errorMessage)
                }
            }
        }
    }

    fun resendCode(context: Context) {
        viewModelScope.launch {
            val emailInput = _uiState.value.emailInput.trim()
            // Blank is checked first, then the platform email pattern; this check is written
            // inline here rather than using validateEmail.
            val emailError = when {
                emailInput.isBlank() -> context.getString(R.string.error_email_required)
                !Patterns.EMAIL_ADDRESS.matcher(emailInput).matches() -> context.getString(R.string.error_email_invalid)
                else -> null
            }
            if (emailError != null) {
                _uiState.update { it.copy(emailError = emailError) }
                return@launch
            }

            _uiState.update { it.copy(busy = true, submitError = null) }
            try {
                api.resendVerificationCode(ResendVerificationCodeRequest(emailInput))
            } catch (_: Exception) {
                // A failed request is reported the same way as a successful one
            }
            // Runs whatever the request's outcome, so every valid email leads to the info message
            // and a 60-second cooldown.
            _uiState.update {
                it.copy(
                    busy = false,
                    infoMessage = context.getString(R.string.verify_email_resend_success),
                    resendCooldown = 60,
                )
            }
            startCooldownTimer()
        }
    }

    private fun startCooldownTimer() {
        viewModelScope.launch {
            // Decrements once per second until zero; from 60 it reaches 0 after about 60 seconds,
            // then the loop ends and the coroutine finishes.
            while (_uiState.value.resendCooldown > 0) {
                delay(1000)
                _uiState.update { it.copy(resendCooldown = it.resendCooldown - 1) }
            }
        }
    }

    fun consumeEvent() {
        // Call after handling an event so it isn't handled again, and so a repeat of the same
        // event can be emitted.
        _events.value = null
    }

    public override fun onCleared() {
        super.onCleared()
    }
}
