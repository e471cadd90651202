/*
 * Form state for email code verification: the inputs, per-field and submit errors, an info
 * message, a resend cooldown and the busy flag.
 */
package com.quaneno.app.ui.viewmodels

data class VerifyEmailCodeUiState(
    val emailInput: String = "",
    val code: String = "",
    val busy: Boolean = false,
    val emailError: String? = null,
    val codeError: String? = null,
    val submitError: String? = null,
    val infoMessage: String? = null,
    val resendCooldown: Int = 0,
    val isEmailUnknown: Boolean = true
)
