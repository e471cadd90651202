/*
 * Holds the immutable reset-by-code form: four inputs, a busy flag, an error per input plus a
 * submit error, and a success flag.
 */
package com.quaneno.app.ui.viewmodels

data class ResetPasswordCodeUiState(
    val email: String = "",
    val code: String = "",
    val password: String = "",
    val confirmPassword: String = "",
    val busy: Boolean = false,
    val emailError: String? = null,
    val codeError: String? = null,
    val passwordError: String? = null,
    val confirmPasswordError: String? = null,
    val submitError: String? = null,
    val success: Boolean = false
)
