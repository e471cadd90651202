/*
 * Immutable snapshot of account UI state, so changes are made with copy. By default no credits are
 * loaded, the locale tag is "ar", the theme follows the system, dynamic colors are on and no
 * dialog is open. Redeem and delete each keep their own input, busy and error fields.
 */
package com.quaneno.app.ui.viewmodels

data class AccountUiState(
    val meUsername: String = "",
    val meCredits: Int? = null,
    val isRefreshing: Boolean = false,
    val error: String? = null,
    val localeTag: String = "ar",
    val themeMode: String = "system",
    val useDynamicColors: Boolean = true,
    val redeemCode: String = "",
    val redeemBusy: Boolean = false,
    val redeemSuccess: String? = null,
    val redeemError: String? = null,
    val showDeleteDialog: Boolean = false,
    val deletePassword: String = "",
    val deleteBusy: Boolean = false,
    val deleteError: String? = null,
    val authProviders: List<String> = emptyList(),
    val hasPasswordAuth: Boolean = false,
    val hasGoogleAuth: Boolean = false,
    val showSignOutConfirm: Boolean = false
)
