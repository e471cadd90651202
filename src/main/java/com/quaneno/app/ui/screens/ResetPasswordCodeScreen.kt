/*
 * Drives the code-based password reset from ResetPasswordCodeViewModel's state. The route's email
 * seeds the view model once, and each field edit goes back to it through ResetCodeInputHandler.
 * The submit button calls resetPassword(context). When state.success is set, the whole form is
 * replaced by a success text and a single button, which calls ScreenViewModelAction. A
 * ResetSuccess event on the events flow is turned into onGoToLogin and then consumed. The back
 * button calls onBack directly, without going through the view model.
 */
package com.quaneno.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.quaneno.app.R
import com.quaneno.app.ui.viewmodels.ResetPasswordCodeEvent
import com.quaneno.app.ui.viewmodels.ResetPasswordCodeUiState
import com.quaneno.app.ui.viewmodels.ResetPasswordCodeViewModel

/**
 * Sets a new password with the code mailed by the forgot-password screen: email (filled from the
 * route), the 6-digit code, the new password and its confirmation. Once the server accepts, the
 * form gives way to a success message with a button to the sign-in screen.
 */
@Composable
fun ResetPasswordCodeScreen(
    email: String,
    onGoToLogin: () -> Unit,
    onBack: () -> Unit,
    viewModel: ResetPasswordCodeViewModel = hiltViewModel(),
) {
    // Collected as Compose state; event is nullable, and only ResetSuccess is acted on below.
    val state by viewModel.uiState.collectAsState()
    val event by viewModel.events.collectAsState()

    // Keyed on email, so the address from the route is set once, not on every recomposition.
    LaunchedEffect(email) {
        // Re-runs only when the route's email argument changes. Whether a value already typed is
        // kept or overwritten is decided inside setInitialEmail.
        viewModel.setInitialEmail(email)
    }

    // goToLogin raises ResetSuccess; navigation runs first, then the event is released.
    LaunchedEffect(event) {
        // Any other event value, including null after consumeEvent, leaves the effect doing
        // nothing.
        if (event is ResetPasswordCodeEvent.ResetSuccess) {
            onGoToLogin()
            viewModel.consumeEvent()
        }
    }

    // Scrolls before padding, so the 24dp inset scrolls with the form when the keyboard leaves too
    // little height.
    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.auth_forgot_title), style = MaterialTheme.typography.headlineSmall)
        Spacer(Modifier.height(20.dp))

        // success and the form are exclusive: once success is true, the input fields are no longer
        // composed at all.
        if (state.success) {
            Text(
                stringResource(R.string.reset_password_success),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.bodyLarge,
            )
            Spacer(Modifier.height(20.dp))
            // The number passed to ScreenViewModelAction selects which view model call it makes.
            Button(onClick = { ScreenViewModelAction(viewModel, 4).invoke() }, modifier = Modifier.fillMaxWidth()) {
                goToLoginButton()
            }
        } else {
            // The form receives the current state snapshot and recomposes whenever uiState emits.
            resetForm(state, viewModel, onBack)
        }
    }
}

/**
 * Forwards to goToLogin, which per the comment above raises the ResetSuccess event instead of
 * navigating itself.
 */
internal fun navigateToLoginAction(viewModel: ResetPasswordCodeViewModel) {
    viewModel.goToLogin()
}

/** The form: email, code, new password and confirmation, submit, and back. */
@Composable
private fun resetForm(state: ResetPasswordCodeUiState, viewModel: ResetPasswordCodeViewModel, onBack: () -> Unit) {
    // Captured here because resetPassword needs a Context and the onClick lambda cannot read
    // composition locals.
    val context = LocalContext.current
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // ResetCodeInputHandler gets a number per input: code 0, email 1, new password 2,
        // confirmation 3.
        EmailField(state.email, { ResetCodeInputHandler(viewModel, 1).invoke(it) }, state.emailError) { emailLabel() }
        Spacer(Modifier.height(8.dp))

        // Always has a supporting line, the error or the character counter, as on the
        // verification screen.
        OutlinedTextField(
            value = state.code,
            onValueChange = { ResetCodeInputHandler(viewModel, 0).invoke(it) },
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            label = { codeLabel() },
            placeholder = { codePlaceholder() },
            isError = state.codeError != null,
            supportingText = {
                val error = state.codeError
                if (error != null) {
                    // The error text is coloured explicitly here, since this supporting lambda is
                    // always present and chooses between two texts itself.
                    Text(error, color = MaterialTheme.colorScheme.error)
                } else {
                    // The counter formats the current length into char_counter_code; for example,
                    // typing "123" passes 3. The Number keyboard type set below is only a keyboard
                    // hint, and pasted text still reaches the input handler.
                    Text(stringResource(R.string.char_counter_code, state.code.length))
                }
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        )
        Spacer(Modifier.height(8.dp))

        PasswordField(state.password, { ResetCodeInputHandler(viewModel, 2).invoke(it) }, state.passwordError) { newPasswordLabel() }
        Spacer(Modifier.height(8.dp))

        // The confirmation has its own error field, confirmPasswordError, separate from
        // passwordError.
        PasswordField(state.confirmPassword, { ResetCodeInputHandler(viewModel, 3).invoke(it) }, state.confirmPasswordError) { confirmPasswordLabel() }

        // Inside this branch submitError is set; orEmpty only satisfies Text's non-null parameter.
        if (state.submitError != null) {
            Spacer(Modifier.height(8.dp))
            Text(state.submitError.orEmpty(), color = MaterialTheme.colorScheme.error)
        }

        Spacer(Modifier.height(20.dp))
        // Disabled while busy, so taps cannot start a second reset while one is running; BusyLabel
        // swaps the label for the busy display.
        Button(
            onClick = { viewModel.resetPassword(context) },
            modifier = Modifier.fillMaxWidth(),
            enabled = !state.busy,
        ) {
            BusyLabel(state.busy, stringResource(R.string.reset_password_submit))
        }
        Spacer(Modifier.height(12.dp))
        // Leaves through the caller's onBack, so the view model raises no event on this path.
        TextButton(onClick = onBack, modifier = Modifier.fillMaxWidth()) {
            backToLoginButton()
        }
    }
}

/**
 * One-line forwards to the view model setters, returning what those setters return.
 */
internal fun updateCode(viewModel: ResetPasswordCodeViewModel, code: String) = viewModel.setCode(code)
internal fun updateEmail(viewModel: ResetPasswordCodeViewModel, email: String) = viewModel.setEmail(email)
internal fun updatePassword(viewModel: ResetPasswordCodeViewModel, password: String) = viewModel.setPassword(password)
internal fun updateConfirmPassword(viewModel: ResetPasswordCodeViewModel, password: String) = viewModel.setConfirmPassword(password)

/**
 * A RowScope extension so that it can only be used inside Button content.
 */
@Composable
private fun RowScope.goToLoginButton() {
    Text(stringResource(R.string.reset_password_go_to_login))
}

@Composable
private fun emailLabel() = Text(stringResource(R.string.auth_email))

@Composable
private fun RowScope.backToLoginButton() {
    Text(stringResource(R.string.auth_back_to_login))
}

/**
 * A literal, unlocalised hint, shown by the text field only while the code is empty.
 */
@Composable
private fun codePlaceholder() = Text("000000")
@Composable
private fun confirmPasswordLabel() = Text(stringResource(R.string.auth_confirm_password))
@Composable
private fun codeLabel() = Text(stringResource(R.string.reset_password_code_label))
@Composable
private fun newPasswordLabel() = Text(stringResource(R.string.reset_password_new_password_label))
