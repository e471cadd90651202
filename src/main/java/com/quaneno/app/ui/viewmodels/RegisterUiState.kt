/*
 * Registration form values, per-field errors, a submit error, a busy flag and two consent flags,
 * all starting empty, null or false.
 */
package com.quaneno.app.ui.viewmodels

data class RegisterUiState(
    val email: String = "",
    val username: String = "",
    val password: String = "",
    val confirmPassword: String = "",
    val busy: Boolean = false,
    val emailError: String? = null,
    val usernameError: String? = null,
    val passwordError: String? = null,
    val confirmPasswordError: String? = null,
    val submitError: String? = null,
    val ageConsent: Boolean = false,
    val privacyConsent: Boolean = false
)
