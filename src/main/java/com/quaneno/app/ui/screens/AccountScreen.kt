/*
 * Builds the account screen from one AccountUiState exposed by AccountViewModel. Taps, text edits
 * and chip choices become calls on the view model, which updates that state, and the screen
 * redraws from it. The state is passed down as a State object, so each helper reads state.value
 * itself. One-shot events from the view model's events flow are consumed first and then handed to
 * the caller's callbacks for navigation or activity work. Small private composables wrap string
 * resources as Text, and a few internal functions forward directly to view model methods.
 */
package com.quaneno.app.ui.screens

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.quaneno.app.R
import com.quaneno.app.data.AppPreferencesDataStore
import com.quaneno.app.ui.viewmodels.AccountEvent
import com.quaneno.app.ui.viewmodels.AccountUiState
import com.quaneno.app.ui.viewmodels.AccountViewModel

/**
 * Back arrow for the top bar, with a localised content description so screen readers announce it.
 */
@Composable
private fun backIcon() {
    Icon(
        Icons.Outlined.ArrowBack,
        stringResource(R.string.cd_back),
    )
}

/**
 * Declared on RowScope, so it can only be called from inside a button's content lambda, where
 * Material buttons lay their content out in a row.
 */
@Composable
private fun RowScope.signOutButton() {
    Text(stringResource(R.string.sign_out))
}

/**
 * Uses bodyMedium instead of the button's default text style; the red colour comes from the
 * TextButton colours set where it is used.
 */
@Composable
private fun RowScope.deleteAccountButton() {
    Text(
        stringResource(R.string.account_delete_button),
        style = MaterialTheme.typography.bodyMedium,
    )
}

@Composable
private fun signOutTitle() {
    Text(stringResource(R.string.dialog_sign_out_title))
}

@Composable
private fun signOutBody() {
    Text(stringResource(R.string.dialog_sign_out_body))
}

/**
 * Label for the sign-out dialog's confirm button, which closes the dialog and then starts the
 * sign-out.
 */
@Composable
private fun RowScope.signOutConfirm() {
    Text(stringResource(R.string.dialog_sign_out_confirm))
}

@Composable
private fun deleteAccountTitle() {
    Text(stringResource(R.string.dialog_delete_account_title))
}

@Composable
private fun RowScope.deleteAccountConfirm() {
    Text(stringResource(R.string.dialog_delete_account_confirm))
}

/**
 * Cancel label for the sign-out dialog; the delete dialog uses cancelButton, which shows the same
 * string.
 */
@Composable
private fun RowScope.cancelDialogButton() {
    Text(stringResource(R.string.dialog_cancel))
}

@Composable
private fun accountTitle() {
    Text(stringResource(R.string.account_title))
}

@Composable
private fun RowScope.viewPlansButton() {
    Text(stringResource(R.string.account_view_plans_button))
}

/**
 * A literal placeholder that is not translated; it shows the shape of code the field expects.
 */
@Composable
private fun maskedCode() {
    Text("XXXX-XXXX")
}

@Composable
private fun RowScope.redeemButton() {
    Text(stringResource(R.string.account_redeem_button))
}

@Composable
private fun redeemCodeLabel() {
    Text(stringResource(R.string.account_redeem_code_label))
}

@Composable
private fun RowScope.cancelButton() {
    Text(stringResource(R.string.dialog_cancel))
}

/**
 * Labels for the two language chips, whose selection is matched against the locale constants in
 * accountContent.
 */
@Composable
private fun languageEnglish() {
    Text(stringResource(R.string.settings_language_en))
}

@Composable
private fun languageArabic() {
    Text(stringResource(R.string.settings_language_ar))
}

/**
 * Labels for the on and off chips of the dynamic colours setting.
 */
@Composable
private fun styleEnabled() {
    Text(stringResource(R.string.settings_style_enabled))
}

@Composable
private fun styleDisabled() {
    Text(stringResource(R.string.settings_style_disabled))
}

/**
 * Label for the password field, which appears in the delete dialog only when deletion is confirmed
 * by password.
 */
@Composable
private fun passwordLabel() {
    Text(stringResource(R.string.auth_password))
}

/**
 * The account screen: the user's name and credits, the credit plans, redeeming a code, language,
 * theme and dynamic colours, signing out and deleting the account (both behind a dialog). Pulling
 * down reloads the user. onActivityAction gets, after a preference change, whether the language
 * changed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccountScreen(
    onBack: () -> Unit,
    onActivityAction: (Boolean) -> Unit,
    onViewPlans: () -> Unit,
    onSignedOut: () -> Unit,
    onAccountDeleted: () -> Unit,
    viewModel: AccountViewModel = hiltViewModel(),
) {
    // Kept for the view model calls that need a Context: redeeming a code and deleting the
    // account.
    val context = LocalContext.current
    // Left as a State object rather than unwrapped with by, so the helpers below receive it and
    // read value themselves.
    val state = viewModel.uiState.collectAsState()
    // A null value means no event is pending.
    val event by viewModel.events.collectAsState()

    // The event is released before it is acted on: a recreated activity keeps this view model, and
    // would otherwise get the same event again.
    LaunchedEffect(event) {
        // Because the effect is keyed on the event, it restarts on each new value; when the value
        // is null it simply returns.
        val e = event ?: return@LaunchedEffect
        viewModel.consumeEvent()
        // LocaleOrThemeChanged carries whether the locale changed, and only that flag is passed to
        // onActivityAction.
        when (e) {
            AccountEvent.SignedOut -> onSignedOut()
            AccountEvent.AccountDeleted -> onAccountDeleted()
            is AccountEvent.LocaleOrThemeChanged -> onActivityAction(e.localeChanged)
        }
    }

    // The Scaffold's inner padding is applied to the refresh box, so the scrolling content starts
    // below the top bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { accountTitle() },
                navigationIcon = { IconButton(onClick = onBack) { backIcon() } },
            )
        },
    ) { padding ->
        PullToRefreshBox(
            isRefreshing = state.value.isRefreshing,
            onRefresh = viewModel::refresh,
            modifier = Modifier.fillMaxSize().padding(padding),
        ) {
            accountContent(viewModel, state, onViewPlans, context)
        }
    }

    // The confirm button hides the dialog before calling signOut, so the dialog is gone while the
    // sign-out runs; both dismiss paths only hide it.
    if (state.value.showSignOutConfirm) {
        AlertDialog(
            onDismissRequest = { viewModel.setShowSignOutConfirm(false) },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.setShowSignOutConfirm(false)
                    viewModel.signOut()
                }) { signOutConfirm() }
            },
            dismissButton = { TextButton(onClick = { viewModel.setShowSignOutConfirm(false) }) { cancelDialogButton() } },
            title = { signOutTitle() },
            text = { signOutBody() },
        )
    }
    // Both the outside-tap dismissal and the Cancel button are blocked while deleteBusy is true.
    if (state.value.showDeleteDialog) {
        // While a deletion runs, the dialog stays open.
        AlertDialog(
            onDismissRequest = { if (!state.value.deleteBusy) viewModel.setShowDeleteDialog(false) },
            confirmButton = { deleteDialogConfirmButton(viewModel, context, state) },
            dismissButton = {
                TextButton(onClick = { viewModel.setShowDeleteDialog(false) }, enabled = !state.value.deleteBusy) { cancelButton() }
            },
            title = { deleteAccountTitle() },
            text = { deleteAccountDialogContent(viewModel, state) },
        )
    }
}

/**
 * Lays out one scrolling column: credits, plans button, redeem section, three setting rows, then
 * sign-out and delete.
 */
@Composable
private fun accountContent(viewModel: AccountViewModel, state: State<AccountUiState>, onViewPlans: () -> Unit, context: Context) {
    // Read once per composition; the lambdas below call the view model with fixed values, not with
    // this snapshot.
    val uiState = state.value
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        creditsSection(state)
        OutlinedButton(onClick = onViewPlans, modifier = Modifier.fillMaxWidth()) { viewPlansButton() }
        HorizontalDivider()
        redeemSection(viewModel, context, state)
        HorizontalDivider()
        // Each chip is selected only when localeTag equals its constant, so a tag matching neither
        // constant leaves both chips unselected.
        settingRow(stringResource(R.string.account_language)) {
            FilterChip(
                selected = uiState.localeTag == AppPreferencesDataStore.LOCALE_EN,
                onClick = { viewModel.setLocale(AppPreferencesDataStore.LOCALE_EN) },
                label = { languageEnglish() },
            )
            FilterChip(
                selected = uiState.localeTag == AppPreferencesDataStore.LOCALE_AR,
                onClick = { viewModel.setLocale(AppPreferencesDataStore.LOCALE_AR) },
                label = { languageArabic() },
            )
        }
        // One chip per entry of themeChoices; the chip whose mode equals themeMode is shown as
        // selected.
        settingRow(stringResource(R.string.account_theme)) {
            for ((mode, label) in themeChoices) {
                FilterChip(
                    selected = uiState.themeMode == mode,
                    onClick = { viewModel.setTheme(mode) },
                    label = { Text(stringResource(label)) },
                )
            }
        }
        // Both chips read the same Boolean, so exactly one of them is selected at any time.
        settingRow(stringResource(R.string.account_dynamic_colors)) {
            FilterChip(selected = uiState.useDynamicColors, onClick = { viewModel.setUseDynamicColors(true) }, label = { styleEnabled() })
            FilterChip(selected = !uiState.useDynamicColors, onClick = { viewModel.setUseDynamicColors(false) }, label = { styleDisabled() })
        }
        HorizontalDivider()
        // Only opens the confirmation dialog; nothing is signed out until that dialog is
        // confirmed.
        OutlinedButton(onClick = { viewModel.setShowSignOutConfirm(true) }, modifier = Modifier.fillMaxWidth()) { signOutButton() }
        // Like sign-out, this only opens the delete dialog; the error colour marks the action as
        // destructive.
        TextButton(
            onClick = { viewModel.setShowDeleteDialog(true) },
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.error),
        ) { deleteAccountButton() }
    }
}

/** The theme modes that AppTheme.applyTheme tells apart, with their labels. */
private val themeChoices = listOf(
    AppPreferencesDataStore.THEME_SYSTEM to R.string.account_theme_system,
    AppPreferencesDataStore.THEME_LIGHT to R.string.account_theme_light,
    AppPreferencesDataStore.THEME_DARK to R.string.account_theme_dark,
)

/**
 * Places a small title above a horizontal row of choices spaced 8dp apart; the caller supplies
 * those choices.
 */
@Composable
private fun settingRow(title: String, choices: @Composable RowScope.() -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(title, style = MaterialTheme.typography.titleSmall)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), content = choices)
    }
}

/** The username, the credit balance once loaded, and a load error. */
@Composable
private fun creditsSection(state: State<AccountUiState>) {
    val uiState = state.value
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(uiState.meUsername, style = MaterialTheme.typography.titleLarge)
        // While meCredits is null, for example before the user has loaded, no credits line is
        // shown.
        uiState.meCredits?.let { accountCreditsRow(it) }
        // A load error appears under the name without hiding anything else in the section.
        uiState.error?.let { errorText(it) }
    }
}

/**
 * Fills the credits count into the credits_chip format string, so 12 credits is inserted into that
 * template.
 */
@Composable
private fun accountCreditsRow(credits: Int) {
    Text(
        stringResource(R.string.credits_chip, credits),
        style = MaterialTheme.typography.titleMedium,
        color = MaterialTheme.colorScheme.primary,
    )
}

/** The code field (formatted by the view model as XXXX-XXXX), the redeem button and the result. */
@Composable
private fun redeemSection(viewModel: AccountViewModel, context: Context, state: State<AccountUiState>) {
    val uiState = state.value
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Disabled while redeemBusy is true, so the code cannot change during a redemption.
        OutlinedTextField(
            value = uiState.redeemCode,
            onValueChange = { AccountInputLambda(viewModel, 0).invoke(it) },
            modifier = Modifier.fillMaxWidth(),
            enabled = !uiState.redeemBusy,
            label = { redeemCodeLabel() },
            placeholder = { maskedCode() },
            supportingText = uiState.redeemError?.let { { errorText(it) } },
            isError = uiState.redeemError != null,
            singleLine = true,
        )
        // Shares the busy flag with the field; while busy, an 18dp spinner replaces the label, and
        // the disabled button blocks repeat taps.
        Button(
            onClick = { AccountScreenAction(viewModel, context, 0).invoke() },
            enabled = !uiState.redeemBusy,
            modifier = Modifier.align(Alignment.End),
        ) {
            if (uiState.redeemBusy) CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp) else redeemButton()
        }
        // A success message from the view model is shown in the primary colour under the button.
        uiState.redeemSuccess?.let { Text(it, color = MaterialTheme.colorScheme.primary) }
    }
}

/**
 * Plain forwarders to the view model, callable from outside the composables in this package.
 */
internal fun setRedeemCode(viewModel: AccountViewModel, code: String) = viewModel.setRedeemCode(code)

internal fun onRedeemClicked(viewModel: AccountViewModel, context: Context) = viewModel.redeemCode(context)

@Composable
private fun errorText(message: String) {
    Text(message, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
}

/** A Google-only account confirms with Google; any other confirms with its password. */
private fun AccountUiState.deletesWithGoogle(): Boolean = hasGoogleAuth && !hasPasswordAuth

/**
 * Text of the delete dialog: an explanation, the password field when one is needed, and any delete
 * error.
 */
@Composable
private fun deleteAccountDialogContent(viewModel: AccountViewModel, state: State<AccountUiState>) {
    val uiState = state.value
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // For example, an account with both Google and password sign-in takes the password branch,
        // because deletesWithGoogle also requires hasPasswordAuth to be false.
        if (uiState.deletesWithGoogle()) {
            Text(stringResource(R.string.account_delete_body_google))
        } else {
            Text(stringResource(R.string.account_delete_body_password))
            // The input is masked, and the Password keyboard type is requested; isError shows the
            // field in red when deleteError is set.
            OutlinedTextField(
                value = uiState.deletePassword,
                onValueChange = { AccountInputLambda(viewModel, 1).invoke(it) },
                enabled = !uiState.deleteBusy,
                label = { passwordLabel() },
                isError = uiState.deleteError != null,
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                singleLine = true,
            )
        }
        // Shown in both branches, so the Google path can also display an error.
        uiState.deleteError?.let { errorText(it) }
    }
}

internal fun onDeletePasswordChanged(viewModel: AccountViewModel, password: String) = viewModel.setDeletePassword(password)

internal fun onDeleteWithGoogleClicked(viewModel: AccountViewModel, context: Context) = viewModel.deleteAccountWithGoogle(context)

/**
 * Confirm button of the delete dialog: the Google-only path takes its own action, while any other
 * account calls deleteAccount with the context.
 */
@Composable
private fun deleteDialogConfirmButton(viewModel: AccountViewModel, context: Context, state: State<AccountUiState>) {
    val uiState = state.value
    // Enabled only when no deletion is running and either the Google path applies or the password
    // is not blank; a password of only spaces keeps it disabled.
    TextButton(
        onClick = { if (uiState.deletesWithGoogle()) AccountScreenAction(viewModel, context, 1).invoke() else viewModel.deleteAccount(context) },
        enabled = !uiState.deleteBusy && (uiState.deletesWithGoogle() || uiState.deletePassword.isNotBlank()),
        colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.error),
    ) {
        // While busy, a spinner replaces the label, matching the redeem button.
        if (uiState.deleteBusy) CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp) else deleteAccountConfirm()
    }
}
