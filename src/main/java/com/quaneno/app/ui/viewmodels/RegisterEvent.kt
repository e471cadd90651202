/*
 * One-off registration signals; NavigateToVerify carries the email to verify.
 */
package com.quaneno.app.ui.viewmodels

sealed class RegisterEvent {
    data class NavigateToVerify(val email: String) : RegisterEvent()
}
