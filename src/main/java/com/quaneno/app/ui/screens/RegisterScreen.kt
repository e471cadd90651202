/*
 * Renders the sign-up form from RegisterViewModel's uiState and sends every edit straight back to
 * the view model, which holds each value and each error. The screen itself keeps no form state.
 * Field text, per-field errors, submitError and busy are all read from uiState, so what is drawn
 * is exactly what the view model stored. Tapping the create button calls register(context). A
 * NavigateToVerify value later arriving on the events flow is turned into onRegistered with its
 * email and then consumed. The package-level on…Changed functions are one-line forwards to the
 * matching view model setters.
 */
package com.quaneno.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.quaneno.app.R
import com.quaneno.app.data.AppPreferencesDataStore
import com.quaneno.app.ui.components.FeroLogo
import com.quaneno.app.ui.components.PasswordStrengthIndicator
import com.quaneno.app.ui.viewmodels.RegisterEvent
import com.quaneno.app.ui.viewmodels.RegisterViewModel
import kotlinx.coroutines.launch

/**
 * Registration screen: email, username, password (with its strength) and its confirmation, the
 * age and privacy consents, then links to the verification screen and back to sign-in, and an
 * Arabic/English switch. A successful registration opens verification for the email.
 */
@Composable
fun RegisterScreen(
    onRegistered: (String) -> Unit,
    onBack: () -> Unit,
    onHaveCode: () -> Unit,
    viewModel: RegisterViewModel = hiltViewModel(),
) {
    // Read here because register needs a Context and the button's click lambda is not composable,
    // so LocalContext cannot be read inside it.
    val context = LocalContext.current
    // Both flows are collected as Compose state, so each new value recomposes the screen; events
    // is nullable, and null means nothing is pending.
    val uiState by viewModel.uiState.collectAsState()
    val event by viewModel.events.collectAsState()

    // Navigation runs first, then the event is released.
    LaunchedEffect(event) {
        // The effect is keyed on the event itself. When consumeEvent sets it back to null, the
        // effect restarts into the empty null branch, so each NavigateToVerify navigates once.
        when (val e = event) {
            is RegisterEvent.NavigateToVerify -> {
                onRegistered(e.email)
                viewModel.consumeEvent()
            }
            null -> {}
        }
    }


    // verticalScroll comes before padding, so the 24dp padding sits inside the scrolled content
    // and scrolls with it instead of staying fixed at the screen edge.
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

        FeroLogo(size = 72.dp)
        Spacer(Modifier.height(20.dp))

        // Field errors are texts already resolved by the view model; null draws no supporting line.
        EmailField(uiState.email, { RegisterInputHandler(viewModel, 1).invoke(it) }, uiState.emailError) { emailLabel() }
        Spacer(Modifier.height(8.dp))

        // supportingText is given a lambda only while usernameError is set. With no error there is
        // no supporting line, so the field grows by one line when an error appears.
        OutlinedTextField(
            value = uiState.username,
            onValueChange = { RegisterInputHandler(viewModel, 0).invoke(it) },
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            label = { usernameLabel() },
            isError = uiState.usernameError != null,
            supportingText = uiState.usernameError?.let { error -> { Text(error) } },
        )
        Spacer(Modifier.height(8.dp))

        PasswordField(uiState.password, { RegisterInputHandler(viewModel, 2).invoke(it) }, uiState.passwordError) { passwordMinLabel() }
        // Reads the same uiState.password as the field above, so the indicator updates on every
        // keystroke that the view model stores.
        PasswordStrengthIndicator(uiState.password, Modifier.fillMaxWidth().padding(top = 4.dp))
        Spacer(Modifier.height(8.dp))

        // Uses the same PasswordField as the password, but takes its value and error from the
        // confirmation fields of uiState.
        PasswordField(uiState.confirmPassword, { RegisterInputHandler(viewModel, 5).invoke(it) }, uiState.confirmPasswordError) { confirmPasswordLabel() }
        Spacer(Modifier.height(12.dp))

        // Both consents are required; a missing one is reported in submitError.
        consentRow(uiState.ageConsent, { RegisterInputHandler(viewModel, 3).invoke(it) }, stringResource(R.string.consent_age_requirement))
        consentRow(uiState.privacyConsent, { RegisterInputHandler(viewModel, 4).invoke(it) }, stringResource(R.string.consent_privacy_policy))

        // Inside this branch submitError is set; orEmpty only supplies the non-null String that
        // Text requires.
        if (uiState.submitError != null) {
            Spacer(Modifier.height(8.dp))
            Text(
                uiState.submitError.orEmpty(),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodyMedium,
            )
        }

        Spacer(Modifier.height(16.dp))
        // While the request runs the button is disabled and shows a spinner in place of its label.
        Button(
            onClick = { viewModel.register(context) },
            modifier = Modifier.fillMaxWidth(),
            enabled = !uiState.busy,
        ) {
            // BusyLabel gets both the busy flag and the resolved label text, so the label string
            // is looked up even while busy.
            BusyLabel(uiState.busy, stringResource(R.string.auth_create_account))
        }
        Spacer(Modifier.height(12.dp))
        // Button and TextButton content lambdas run in RowScope, which is why the label helpers
        // below are declared as RowScope extensions.
        TextButton(onClick = onHaveCode, modifier = Modifier.fillMaxWidth()) {
            haveVerificationCodeLabel()
        }
        TextButton(onClick = onBack, modifier = Modifier.fillMaxWidth()) {
            backToSignInButton()
        }
    }
}

/**
 * Each forward returns whatever its view model setter returns; they add no checks of their own.
 */
internal fun onUsernameChanged(viewModel: RegisterViewModel, username: String) = viewModel.setUsername(username)
internal fun onEmailChanged(viewModel: RegisterViewModel, email: String) = viewModel.setEmail(email)
internal fun onPasswordChanged(viewModel: RegisterViewModel, password: String) = viewModel.setPassword(password)
internal fun onConfirmPasswordChanged(viewModel: RegisterViewModel, password: String) = viewModel.setConfirmPassword(password)
internal fun onAgeConsentChanged(viewModel: RegisterViewModel, checked: Boolean) = viewModel.setAgeConsent(checked)
internal fun onPrivacyConsentChanged(viewModel: RegisterViewModel, checked: Boolean) = viewModel.setPrivacyConsent(checked)

/** A consent checkbox with its text. */
@Composable
private fun consentRow(checked: Boolean, onCheckedChange: (Boolean) -> Unit, text: String) {
    // Only the Checkbox reacts to taps; the Text beside it has no click handling, so tapping the
    // consent text does not toggle it.
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = checked, onCheckedChange = onCheckedChange)
        Text(text, modifier = Modifier.padding(start = 8.dp), style = MaterialTheme.typography.bodyMedium)
    }
}

/**
 * Label helpers read their strings through stringResource, so they follow the current locale on
 * recomposition.
 */
@Composable private fun emailLabel() = Text(stringResource(R.string.auth_email))
@Composable private fun usernameLabel() = Text(stringResource(R.string.auth_username))
/**
 * The RowScope receiver restricts this to a row content lambda, such as the TextButton body where
 * it is used.
 */
@Composable
private fun RowScope.haveVerificationCodeLabel() {
    Text(stringResource(R.string.auth_have_verification_code))
}
@Composable private fun confirmPasswordLabel() = Text(stringResource(R.string.auth_confirm_password))
@Composable private fun passwordMinLabel() = Text(stringResource(R.string.auth_password_min))
@Composable private fun RowScope.backToSignInButton() {
    Text(stringResource(R.string.auth_back_sign_in))
}
