/*
 * A one-shot result of the token reset; Success is its only case.
 */
package com.quaneno.app.ui.viewmodels

sealed class ResetPasswordEvent {
    object Success : ResetPasswordEvent()
}
