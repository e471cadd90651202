/*
 * Lists account events; only LocaleOrThemeChanged carries data, a flag telling whether the locale
 * changed.
 */
package com.quaneno.app.ui.viewmodels

sealed class AccountEvent {
    object SignedOut : AccountEvent()
    object AccountDeleted : AccountEvent()
    data class LocaleOrThemeChanged(val localeChanged: Boolean) : AccountEvent()
}
