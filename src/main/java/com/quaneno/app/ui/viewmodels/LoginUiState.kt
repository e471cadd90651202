/*
 * Immutable login screen state. By default it has empty inputs, no errors, no busy flags, no
 * consent modal and no pending Google token.
 */
package com.quaneno.app.ui.viewmodels

data class LoginUiState(
    val email: String = "",
    val password: String = "",
    val busy: Boolean = false,
    val busyGoogle: Boolean = false,
    val emailError: String? = null,
    val passwordError: String? = null,
    val submitError: String? = null,
    val showConsentModal: Boolean = false,
    val pendingGoogleToken: String? = null,
)
