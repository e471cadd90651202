/*
 * One-shot events from email code verification, where Verified is the only case.
 */
package com.quaneno.app.ui.viewmodels

sealed class VerifyEmailCodeEvent {
    object Verified : VerifyEmailCodeEvent()
}
