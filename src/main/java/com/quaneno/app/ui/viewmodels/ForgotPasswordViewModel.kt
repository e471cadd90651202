/*
 * Drives the forgot-password screen. setEmail stores the input, and sendResetCode validates it,
 * calls the API and then emits CodeSent. The screen must call consumeEvent after handling that
 * event. State and events live in separate StateFlows, and busy is true only while the request
 * runs.
 */
package com.quaneno.app.ui.viewmodels

import android.content.Context
import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaneno.app.R
import com.quaneno.app.data.FeroApi
import com.quaneno.app.data.ForgotPasswordRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 1. Solicitar envío de código de recuperación.
 * 2. Navegar a la pantalla de ingreso del código, aunque la solicitud falle.
 */
class ForgotPasswordViewModel(
    private val api: FeroApi,
) : ViewModel() {

    private val _uiState = MutableStateFlow(ForgotPasswordUiState())
    val uiState: StateFlow<ForgotPasswordUiState> = _uiState.asStateFlow()

    /**
     * Because this is a StateFlow, an event stays until consumeEvent clears it, so a collector
     * that resubscribes before then sees it again.
     */
    private val _events = MutableStateFlow<ForgotPasswordEvent?>(null)
    val events: StateFlow<ForgotPasswordEvent?> = _events.asStateFlow()

    /* ======================= Handlers UI ======================= */

    fun setEmail(email: String) {
        // Editing the email clears the earlier validation error and info message but leaves
        // submitError as it was.
        _uiState.update { it.copy(email = email, emailError = null, infoMessage = null) }
    }

    fun consumeEvent() {
        _events.value = null
    }

    override fun onCleared() {
        super.onCleared()
    }

    /* ======================= Forgot Password ======================= */

    fun sendResetCode(context: Context) {
        viewModelScope.launch {
            val email = _uiState.value.email.trim()

            // Validación local mínima
            val emailErr = when {
                email.isBlank() -> context.getString(R.string.error_email_required)
                !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> context.getString(R.string.error_email_invalid)
                else -> null
            }
            // A local error returns before busy is set, so no request is made.
            if (emailErr != null) {
                _uiState.update { it.copy(emailError = emailErr) }
                return@launch
            }

            // Llamado al backend
            _uiState.update { it.copy(busy = true, submitError = null) }
            try {
                // The inner catch absorbs any Exception from the call, so submitError stays null
                // and execution goes on to emit CodeSent.
                try {
                    // Enviamos la solicitud
                    api.forgotPassword(ForgotPasswordRequest(email))
                } catch (e: Exception) {
                    // No revelamos errores al usuario
                }

                // Éxito lógico: navegar a la verificación del código
                _events.value = ForgotPasswordEvent.CodeSent(email)
            } finally {
                // The finally block clears busy even when the coroutine is cancelled mid-request.
                _uiState.update { it.copy(busy = false) }
            }
        }
    }
}
