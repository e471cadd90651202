package com.quaneno.app.ui.screens

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.quaneno.app.R
import com.quaneno.app.data.AppPreferencesDataStore
import com.quaneno.app.ui.components.ConsentModal
import com.quaneno.app.ui.components.FeroLogo
import com.quaneno.app.ui.viewmodels.LoginEvent
import com.quaneno.app.ui.viewmodels.LoginViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Sign-in screen: email and password, Google sign-in (with the consent dialog for a new Google
 * user), links to the forgot-password and register screens, and an Arabic/English switch.
 */
@Composable
fun LoginScreen(
    onLoggedIn: () -> Unit,
    onRegister: () -> Unit,
    onForgotPassword: () -> Unit,
    onNeedsVerification: (String) -> Unit,
    viewModel: LoginViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val uiState by viewModel.uiState.collectAsState()
    val event by viewModel.events.collectAsState()
    var passwordVisible by rememberSaveable { mutableStateOf(false) }

    // Navigation runs first, then the event is released.
    LaunchedEffect(event) {
        when (val e = event) {
            is LoginEvent.NavigateToHome -> {
                onLoggedIn()
                viewModel.consumeEvent()
            }
            is LoginEvent.NavigateToVerify -> {
                onNeedsVerification(e.email)
                viewModel.consumeEvent()
            }
            null -> {}
        }
    }


    val busy = uiState.busy || uiState.busyGoogle

    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AuthLanguageSwitch()
        Spacer(Modifier.height(16.dp))

        FeroLogo(size = 88.dp)
        Spacer(Modifier.height(24.dp))

        // Field errors are texts already resolved by the view model; null draws no supporting line.
        EmailField(uiState.email, { LoginActionLambda(viewModel, 0).invoke(it) }, uiState.emailError) { Text(stringResource(R.string.auth_email)) }
        Spacer(Modifier.height(8.dp))

        OutlinedTextField(
            value = uiState.password,
            onValueChange = { LoginActionLambda(viewModel, 1).invoke(it) },
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            label = { Text(stringResource(R.string.auth_password)) },
            isError = uiState.passwordError != null,
            supportingText = uiState.passwordError?.let { error ->
                { Text(error) }
            },
            visualTransformation = if (passwordVisible) {
                VisualTransformation.None
            } else {
                PasswordVisualTransformation()
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            trailingIcon = {
                IconButton(onClick = { passwordVisible = !passwordVisible }) {
                    passwordVisibilityIcon(passwordVisible)
                }
            },
        )

        TextButton(
            onClick = onForgotPassword,
            modifier = Modifier.align(Alignment.End),
        ) {
            Text(stringResource(R.string.auth_forgot_password))
        }

        if (uiState.submitError != null) {
            Spacer(Modifier.height(8.dp))
            Text(
                uiState.submitError.orEmpty(),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodyMedium,
            )
        }

        Spacer(Modifier.height(16.dp))
        // Both sign-in buttons are disabled while either request is in flight; the busy one shows
        // a spinner in place of its label.
        Button(
            onClick = { LoginScreenLambda(viewModel, context, 0).invoke() },
            modifier = Modifier.fillMaxWidth(),
            enabled = !busy,
        ) {
            BusyLabel(uiState.busy, stringResource(R.string.auth_continue))
        }
        Spacer(Modifier.height(12.dp))
        OutlinedButton(
            onClick = { LoginScreenLambda(viewModel, context, 1).invoke() },
            modifier = Modifier.fillMaxWidth(),
            enabled = !busy,
        ) {
            BusyLabel(uiState.busyGoogle, stringResource(R.string.auth_google_sign_in))
        }

        Spacer(Modifier.height(12.dp))
        TextButton(
            onClick = onRegister,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(stringResource(R.string.auth_create_account))
        }
    }

    // Shown for a new Google user; the view model keeps the Google token until this closes.
    if (uiState.showConsentModal) {
        ConsentModal(
            onDismiss = { ScreenViewModelAction(viewModel, 2).invoke() },
            onConfirm = { ageConsent, privacyConsent ->
                viewModel.confirmConsent(ageConsent, privacyConsent, context)
            },
        )
    }
}

internal fun dismissConsentAction(viewModel: LoginViewModel) {
    viewModel.dismissConsentModal()
}

internal fun setEmail(viewModel: LoginViewModel, email: String) = viewModel.setEmail(email)

internal fun setPassword(viewModel: LoginViewModel, password: String) = viewModel.setPassword(password)

internal fun onLoginClick(viewModel: LoginViewModel, context: Context) = viewModel.login(context)

/** The Google sign-in button. */
internal fun onSecondaryLoginClick(viewModel: LoginViewModel, context: Context) = viewModel.googleSignIn(context)

/** The activity behind a Compose context, which may be wrapped, or null if there is none. */
internal fun Context.findActivity(): Activity? {
    var current: Context? = this
    while (current is ContextWrapper) {
        if (current is Activity) return current
        current = current.baseContext
    }
    return null
}

/**
 * The sign-in screens' language switch: stores the chosen language and recreates the activity so
 * that it takes effect. Choosing the language already shown does nothing.
 */
@Composable
internal fun AuthLanguageSwitch() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Every instance reads and writes the one preferences DataStore of the process.
    val preferences = remember(context) { AppPreferencesDataStore(context) }
    val localeTagState = preferences.localeTag.collectAsState(initial = null)
    val localeTag by localeTagState

    // A missing locale counts as not Arabic, as in AppPreferencesDataStore.isArabicLocale.
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
    ) {
        FilterChip(
            selected = localeTag == AppPreferencesDataStore.LOCALE_AR,
            onClick = { LoginPrefsLambda(scope, localeTagState, preferences, context, 0).invoke() },
            label = { Text(stringResource(R.string.settings_language_ar)) },
        )
        FilterChip(
            selected = localeTag != AppPreferencesDataStore.LOCALE_AR,
            onClick = { LoginPrefsLambda(scope, localeTagState, preferences, context, 1).invoke() },
            label = { Text(stringResource(R.string.settings_language_en)) },
        )
    }
}

/** The Arabic chip of [AuthLanguageSwitch]. */
internal fun launchPreferencesAction(scope: CoroutineScope, localeTag: State<String?>, preferences: AppPreferencesDataStore, context: Context) =
    switchLanguage(AppPreferencesDataStore.LOCALE_AR, scope, localeTag, preferences, context)

/** The English chip of [AuthLanguageSwitch]. */
internal fun launchPreferencesResetAction(scope: CoroutineScope, localeTag: State<String?>, preferences: AppPreferencesDataStore, context: Context) =
    switchLanguage(AppPreferencesDataStore.LOCALE_EN, scope, localeTag, preferences, context)

private fun switchLanguage(tag: String, scope: CoroutineScope, localeTag: State<String?>, preferences: AppPreferencesDataStore, context: Context) {
    val isArabic = localeTag.value == AppPreferencesDataStore.LOCALE_AR
    if (isArabic == (tag == AppPreferencesDataStore.LOCALE_AR)) return
    scope.launch {
        preferences.setLocaleTag(tag)
        context.findActivity()?.recreate()
    }
}

/** The email field of the sign-in, sign-up and reset screens: its error shows below it. */
@Composable
internal fun EmailField(value: String, onValueChange: (String) -> Unit, error: String?, label: @Composable () -> Unit) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        singleLine = true,
        label = label,
        isError = error != null,
        supportingText = error?.let { { Text(it) } },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
    )
}

/**
 * A password field of the sign-up and reset screens: its error shows below it, and its show/hide
 * toggle survives configuration changes.
 */
@Composable
internal fun PasswordField(value: String, onValueChange: (String) -> Unit, error: String?, label: @Composable () -> Unit) {
    var visible by rememberSaveable { mutableStateOf(false) }
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        singleLine = true,
        label = label,
        isError = error != null,
        supportingText = error?.let { { Text(it) } },
        visualTransformation = if (visible) VisualTransformation.None else PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        trailingIcon = {
            IconButton(onClick = { visible = !visible }) {
                passwordVisibilityIcon(visible)
            }
        },
    )
}

/** A submit button's content: a spinner in place of the label while its request runs. */
@Composable
internal fun BusyLabel(busy: Boolean, label: String) {
    if (busy) {
        CircularProgressIndicator(Modifier.size(22.dp), strokeWidth = 2.dp)
    } else {
        Text(label)
    }
}

/** The show/hide icon of a password field, named for what a tap does. */
@Composable
internal fun passwordVisibilityIcon(visible: Boolean) {
    Icon(
        if (visible) Icons.Filled.VisibilityOff else Icons.Filled.Visibility,
        contentDescription = stringResource(if (visible) R.string.auth_hide_password else R.string.auth_show_password),
    )
}
