/*
 * Lists one-time results of the reset-by-code screen, with one case for a finished reset.
 */
package com.quaneno.app.ui.viewmodels

sealed class ResetPasswordCodeEvent {
    object ResetSuccess : ResetPasswordCodeEvent()
}
