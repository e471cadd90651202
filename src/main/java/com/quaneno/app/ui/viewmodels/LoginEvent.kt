/*
 * Login navigation outcomes: go home, or verify the given email.
 */
package com.quaneno.app.ui.viewmodels

sealed class LoginEvent {
    object NavigateToHome : LoginEvent()
    data class NavigateToVerify(val email: String) : LoginEvent()
}
