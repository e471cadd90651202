/*
 * Form state for the token reset screen: inputs, per-field errors, a busy flag and the request
 * error.
 */
package com.quaneno.app.ui.viewmodels

data class ResetPasswordUiState(
    val token: String = "",
    val password: String = "",
    val busy: Boolean = false,
    val tokenError: String? = null,
    val passwordError: String? = null,
    val submitError: String? = null,
)
