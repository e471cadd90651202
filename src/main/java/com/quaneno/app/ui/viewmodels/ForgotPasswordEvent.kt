/*
 * A one-time navigation signal that carries the email a reset code was requested for.
 */
package com.quaneno.app.ui.viewmodels

sealed class ForgotPasswordEvent {
    data class CodeSent(val email: String) : ForgotPasswordEvent()
}
