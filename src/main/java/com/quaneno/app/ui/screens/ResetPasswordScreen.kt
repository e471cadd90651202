/*
 * A token-based reset form backed by ResetPasswordViewModel. The token argument seeds the view
 * model. The token and password fields write back through ResetPasswordInputHandler (token 0,
 * password 1), and Save calls resetPassword(context). A Success event on the events flow calls
 * onSuccess and is then consumed. There is a single password field with no confirmation, and the
 * column does not scroll.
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
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.quaneno.app.R
import com.quaneno.app.ui.viewmodels.ResetPasswordEvent
import com.quaneno.app.ui.viewmodels.ResetPasswordViewModel

/**
 * Sets a new password with a reset token, as a reset mail's link carries it: the token (prefilled
 * from [token] when the caller has one) and the new password. Success hands over to [onSuccess].
 */
@Composable
fun ResetPasswordScreen(
    token: String,
    onBack: () -> Unit,
    onSuccess: () -> Unit,
    viewModel: ResetPasswordViewModel = hiltViewModel(),
) {
    // Captured for resetPassword, because the click lambda cannot read LocalContext.
    val context = LocalContext.current
    val state by viewModel.uiState.collectAsState()
    // Nullable event state; only Success triggers anything below.
    val event by viewModel.events.collectAsState()

    // Keyed on token, so a given token is set once, not on every recomposition.
    LaunchedEffect(token) {
        viewModel.setInitialToken(token)
    }

    // Navigation runs first, then the event is released.
    LaunchedEffect(event) {
        // Other events, and null after consumeEvent, are ignored, so onSuccess runs once per
        // Success.
        if (event is ResetPasswordEvent.Success) {
            onSuccess()
            viewModel.consumeEvent()
        }
    }

    Column(
        Modifier
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.auth_forgot_title), style = MaterialTheme.typography.headlineSmall)
        Spacer(Modifier.height(20.dp))

        // A supporting line appears only while tokenError is set; without an error the field has
        // no line below it.
        OutlinedTextField(
            value = state.token,
            onValueChange = { ResetPasswordInputHandler(viewModel, 0).invoke(it) },
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            label = { resetTokenLabel() },
            isError = state.tokenError != null,
            supportingText = state.tokenError?.let { error -> { Text(error) } },
        )
        Spacer(Modifier.height(8.dp))

        // Password errors are drawn by PasswordField from state.passwordError; there is no second
        // field to compare against on this screen.
        PasswordField(state.password, { ResetPasswordInputHandler(viewModel, 1).invoke(it) }, state.passwordError) { newPasswordLabel() }

        // orEmpty only supplies a non-null String; the branch is entered just when submitError is
        // set.
        if (state.submitError != null) {
            Spacer(Modifier.height(8.dp))
            Text(state.submitError.orEmpty(), color = MaterialTheme.colorScheme.error)
        }

        Spacer(Modifier.height(20.dp))
        // The view model keeps busy after success, so the button stays disabled until the screen
        // is left.
        Button(
            onClick = { viewModel.resetPassword(context) },
            modifier = Modifier.fillMaxWidth(),
            enabled = !state.busy,
        ) {
            // The label uses the generic save string rather than a reset-specific one.
            BusyLabel(state.busy, stringResource(R.string.save))
        }
        Spacer(Modifier.height(12.dp))
        // Back goes straight to the caller and does not touch the view model's state.
        TextButton(onClick = onBack, modifier = Modifier.fillMaxWidth()) {
            backButton()
        }
    }
}

/**
 * Thin forwards to the view model setters, returning whatever those setters return.
 */
internal fun updateToken(viewModel: ResetPasswordViewModel, token: String) = viewModel.setToken(token)
internal fun updatePassword(viewModel: ResetPasswordViewModel, password: String) = viewModel.setPassword(password)

@Composable private fun resetTokenLabel() = Text(stringResource(R.string.auth_reset_token))
@Composable private fun newPasswordLabel() = Text(stringResource(R.string.auth_new_password))
/**
 * RowScope receiver, for use inside the TextButton content.
 */
@Composable private fun RowScope.backButton() {
    Text(stringResource(R.string.back))
}
