/*
 * Immutable forgot-password screen state; each message field is null when there is nothing to
 * show.
 */
package com.quaneno.app.ui.viewmodels

data class ForgotPasswordUiState(
    val email: String = "",
    val busy: Boolean = false,
    val emailError: String? = null,
    val submitError: String? = null,
    val infoMessage: String? = null,
)
