/*
 * Backs the account screen. It merges a private mutable state with three preference flows into the
 * public uiState, loads the user and sign-in providers when created and on refresh, and runs
 * redeem, sign-out, preference and account-deletion actions in viewModelScope. One-shot outcomes
 * go out through a nullable events flow, which the UI must reset with consumeEvent after handling
 * each one. Network calls that need an access token go through withAuthRetry, with the token
 * passed into each block.
 */
package com.quaneno.app.ui.viewmodels

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaneno.app.R
import com.quaneno.app.data.ApiErrorHandler
import com.quaneno.app.data.AppPreferencesDataStore
import com.quaneno.app.data.DeleteAccountRequest
import com.quaneno.app.data.FeroApi
import com.quaneno.app.data.GoogleSignInHelper
import com.quaneno.app.data.LogoutRequest
import com.quaneno.app.data.RedeemCodeRequest
import com.quaneno.app.data.SessionStore
import com.quaneno.app.data.UserRepository
import com.quaneno.app.data.VerifyGoogleForDeletionRequest
import com.quaneno.app.data.withAuthRetry
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * View model for the account screen.
 */
class AccountViewModel(
    private val api: FeroApi,
    private val session: SessionStore,
    private val appPrefsDataStore: AppPreferencesDataStore,
    private val userRepository: UserRepository,
) : ViewModel() {

    /**
     * The code length counts letters and digits only, so the separator never counts toward the
     * eight.
     */
    companion object {
        private const val REDEEM_CODE_LENGTH = 8
        private const val REDEEM_CODE_GROUP_SIZE = 4
        private const val REDEEM_CODE_SEPARATOR = "-"
    }

    /**
     * Uppercases, keeps letters and digits, caps at eight, then groups by four: "ab12-cd34ef"
     * becomes "AB12CD34EF", then "AB12CD34", then "AB12-CD34". Short input stays short, so "abc"
     * gives "ABC", and empty input gives "".
     */
    private fun formatRedeemCode(code: String): String {
        val cleaned = code.uppercase()
            .filter { it.isLetterOrDigit() }
            .take(REDEEM_CODE_LENGTH)
        return cleaned.chunked(REDEEM_CODE_GROUP_SIZE).joinToString(REDEEM_CODE_SEPARATOR)
    }

    /**
     * Holds every screen field. The locale, theme and dynamic-color fields set here are always
     * replaced by the combine below.
     */
    private val _uiState = MutableStateFlow(AccountUiState())
    /**
     * Null preferences fall back to "ar", "system" and true. Until the first combined value
     * arrives, collectors see a plain AccountUiState(). WhileSubscribed(5000) keeps the upstream
     * running for five seconds after the last collector leaves.
     */
    val uiState: StateFlow<AccountUiState> = combine(
        _uiState,
        appPrefsDataStore.localeTag,
        appPrefsDataStore.themeMode,
        appPrefsDataStore.useDynamicColors,
    ) { state, localeTag, themeMode, useDynamicColors ->
        state.copy(
            localeTag = localeTag ?: "ar",
            themeMode = themeMode ?: "system",
            useDynamicColors = useDynamicColors ?: true,
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), AccountUiState())

    /**
     * Holds at most one pending event. The preference setters only write into an empty slot, while
     * sign-out and deletion overwrite whatever is pending.
     */
    private val _events = MutableStateFlow<AccountEvent?>(null)
    val events: StateFlow<AccountEvent?> = _events.asStateFlow()

    /**
     * Both loads are launched at once and can finish in either order, because each one updates
     * different fields.
     */
    init {
        loadUser()
        loadAuthProviders()
    }

    /**
     * Derives the two flags by checking whether "password" and "google" appear in the provider
     * list. Any failure is swallowed, so the earlier values stay in place.
     */
    private fun loadAuthProviders() {
        viewModelScope.launch {
            try {
                withAuthRetry(session, api) { token ->
                    val response = api.getAuthProviders(token)
                    _uiState.update { state ->
                        state.copy(
                            authProviders = response.providers,
                            hasPasswordAuth = "password" in response.providers,
                            hasGoogleAuth = "google" in response.providers,
                        )
                    }
                }
            } catch (e: Exception) {
                // Errors are ignored here
            }
        }
    }

    /**
     * If the UI skips this call, setLocale, setTheme and setUseDynamicColors can no longer post
     * events, because their compareAndSet expects null.
     */
    fun consumeEvent() {
        _events.value = null
    }

    /**
     * Reads the result from userRepository.user and userRepository.error after getUser returns,
     * not from a return value. forceRefresh is on only for a pull-to-refresh.
     */
    private fun loadUser(isRefresh: Boolean = false) {
        viewModelScope.launch {
            try {
                if (isRefresh) {
                    // Only a refresh raises the spinner, but every path below lowers it again.
                    _uiState.update { it.copy(isRefreshing = true) }
                }

                userRepository.getUser(api, session, forceRefresh = isRefresh)

                val user = userRepository.user.value
                if (user != null) {
                    _uiState.update {
                        it.copy(
                            meUsername = user.username,
                            meCredits = user.creditsBalance,
                            error = userRepository.error.value,
                            isRefreshing = false,
                        )
                    }
                } else {
                    // With no user, the credits are cleared but meUsername keeps its last value.
                    _uiState.update {
                        it.copy(
                            meCredits = null,
                            error = userRepository.error.value,
                            isRefreshing = false,
                        )
                    }
                }
            } catch (e: Exception) {
                // If the exception has no message, error becomes null, which also clears any
                // earlier error.
                _uiState.update {
                    it.copy(
                        error = e.message,
                        isRefreshing = false,
                    )
                }
            }
        }
    }

    /**
     * Both loads run at the same time. Only loadUser touches isRefreshing.
     */
    fun refresh() {
        loadUser(isRefresh = true)
        loadAuthProviders()
    }

    /**
     * The server logout is best effort and is attempted only when a refresh token exists. The
     * local session is cleared either way.
     */
    fun signOut() {
        viewModelScope.launch {
            val refreshToken = session.refreshToken
            if (refreshToken != null) {
                try {
                    api.logout(LogoutRequest(refreshToken))
                } catch (e: Exception) {
                    // Logout API call failed, but we can still clear local session
                    Log.w("AccountViewModel", "Server logout failed (non-critical): ${e.message}")
                }
            }
            session.clear()
            userRepository.invalidateCache()
            // Plain assignment replaces any event that has not been consumed yet.
            _events.value = AccountEvent.SignedOut
        }
    }

    /**
     * Also clears the error and success messages from the last redeem attempt, so stale results
     * disappear while the user types.
     */
    fun setRedeemCode(code: String) {
        val formatted = formatRedeemCode(code)
        _uiState.update {
            it.copy(
                redeemCode = formatted,
                redeemError = null,
                redeemSuccess = null
            )
        }
    }

    /**
     * Does the same as setRedeemCode, so a scanned code is cleaned and grouped the same way as a
     * typed one.
     */
    fun handleScannedCode(code: String) {
        val formatted = formatRedeemCode(code)
        _uiState.update {
            it.copy(
                redeemCode = formatted,
                redeemError = null,
                redeemSuccess = null
            )
        }
    }

    /**
     * Checks the stored, already formatted code. Any separator is filtered out before the length
     * check, so "AB12-CD34" counts as 8 and passes, while "ABC" counts as 3 and fails. The code is
     * then sent with its separator intact.
     */
    fun redeemCode(context: Context) {
        viewModelScope.launch {
            val rawCode = _uiState.value.redeemCode.trim()
            val validationError = when {
                rawCode.isBlank() ->
                    context.getString(R.string.error_redeem_code_required)
                rawCode.filter { it.isLetterOrDigit() }.length != REDEEM_CODE_LENGTH ->
                    context.getString(R.string.error_redeem_code_length)
                else -> null
            }
            if (validationError != null) {
                _uiState.update {
                    it.copy(
                        redeemError = validationError
                    )
                }
                // Validation failures never set redeemBusy, so there is nothing to reset
                // here.
                return@launch
            }
            // redeemBusy is set only after validation passes. Every path below resets it.
            _uiState.update {
                it.copy(
                    redeemBusy = true,
                    redeemError = null,
                    redeemSuccess = null
                )
            }

            try {
                // On success the balance comes straight from the response, and the input is
                // emptied. The repository cache is then invalidated, so later reads fetch the user
                // again.
                withAuthRetry(session, api) { token ->
                    val response = api.redeemCode(token, RedeemCodeRequest(rawCode))
                    // Update local credits immediately
                    _uiState.update {
                        it.copy(
                            meCredits = response.newBalance,
                            redeemBusy = false,
                            redeemCode = "",
                            redeemSuccess = "Successfully added ${response.creditsAdded} credits!"
                        )
                    }
                    // Invalidate cache so next access fetches fresh data
                    userRepository.invalidateCache()
                }
            } catch (e: Exception) {
                // Any failure, including one from withAuthRetry itself, ends here. The entered
                // code is kept so the user can fix it and try again.
                val errorMessage = ApiErrorHandler.getErrorMessage(e, context)
                _uiState.update {
                    it.copy(
                        redeemBusy = false,
                        redeemError = errorMessage
                    )
                }
            }
        }
    }

    /**
     * The preference is written first, and only then is the event posted. The event is dropped if
     * another one is still waiting.
     */
    fun setLocale(locale: String) {
        viewModelScope.launch {
            appPrefsDataStore.setLocaleTag(locale)
            _events.compareAndSet(null, AccountEvent.LocaleOrThemeChanged(localeChanged = true))
        }
    }

    /**
     * Same pattern as setLocale, with localeChanged set to false.
     */
    fun setTheme(theme: String) {
        viewModelScope.launch {
            appPrefsDataStore.setThemeMode(theme)
            _events.compareAndSet(null, AccountEvent.LocaleOrThemeChanged(localeChanged = false))
        }
    }

    /**
     * Dynamic colors count as a theme change here, so localeChanged is false.
     */
    fun setUseDynamicColors(enabled: Boolean) {
        viewModelScope.launch {
            appPrefsDataStore.setUseDynamicColors(enabled)
            _events.compareAndSet(null, AccountEvent.LocaleOrThemeChanged(localeChanged = false))
        }
    }

    /**
     * Opening or closing the dialog always clears the typed password and any earlier error.
     */
    fun setShowDeleteDialog(show: Boolean) {
        _uiState.update {
            it.copy(
                showDeleteDialog = show,
                deletePassword = "",
                deleteError = null,
            )
        }
    }

    fun setShowSignOutConfirm(show: Boolean) {
        _uiState.update {
            it.copy(
                showSignOutConfirm = show,
            )
        }
    }

    fun setDeletePassword(password: String) {
        _uiState.update {
            it.copy(
                deletePassword = password,
            )
        }
    }

    /**
     * A blank password is sent as null. The password is read inside the retry block, so a retried
     * call reads the current value again.
     */
    fun deleteAccount(context: Context) {
        viewModelScope.launch {
            _uiState.update {
                it.copy(
                    deleteBusy = true,
                    deleteError = null,
                )
            }

            try {
                withAuthRetry(session, api) { token ->
                    val password = _uiState.value.deletePassword.takeIf { it.isNotBlank() }
                    api.deleteAccount(token, DeleteAccountRequest(password = password))
                    // The session is cleared only after the server call returns. On success
                    // deleteBusy stays true.
                    session.clear()
                    userRepository.invalidateCache()
                    _events.value = AccountEvent.AccountDeleted
                }
            } catch (e: Exception) {
                // The server's message (e.g. a wrong password), as the Google path shows it.
                _uiState.update {
                    it.copy(
                        deleteBusy = false,
                        deleteError = ApiErrorHandler.getErrorMessage(e, context),
                    )
                }
            }
        }
    }

    /**
     * Delete account using Google reauthentication.
     * Shows the Google account picker and then verifies via backend.
     */
    fun deleteAccountWithGoogle(context: android.content.Context) {
        // The three steps run in order, and the verification token from step two feeds the delete
        // request. A failure at any step, including the Google picker, skips the session clear and
        // ends in the catch, which resets deleteBusy. On success deleteBusy stays true, as in the
        // password path.
        viewModelScope.launch {
            _uiState.update {
                it.copy(
                    deleteBusy = true,
                    deleteError = null,
                )
            }

            try {
                // Step 1: Get ID token from Google Sign-In
                val googleIdToken = GoogleSignInHelper.signIn(context)

                // Step 2: Verify with backend to get verification token
                val verifyResponse = withAuthRetry(session, api) { token ->
                    api.verifyGoogleForDeletion(token, VerifyGoogleForDeletionRequest(googleIdToken))
                }

                // Step 3: Delete using verification token
                withAuthRetry(session, api) { token ->
                    api.deleteAccount(token, DeleteAccountRequest(
                        googleVerificationToken = verifyResponse.verificationToken
                    ))
                }
                session.clear()
                userRepository.invalidateCache()
                _events.value = AccountEvent.AccountDeleted
            } catch (e: Exception) {
                val errorMessage = ApiErrorHandler.getErrorMessage(e, context)
                _uiState.update {
                    it.copy(
                        deleteBusy = false,
                        deleteError = errorMessage,
                    )
                }
            }
        }
    }

    /**
     * Adds no cleanup of its own. viewModelScope is cancelled when the model is cleared, which
     * also stops any coroutine launched above that is still running.
     */
    public override fun onCleared() {
        super.onCleared()
    }
}
