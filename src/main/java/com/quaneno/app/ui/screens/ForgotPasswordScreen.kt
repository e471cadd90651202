/*
 * Shows a form that asks for an email address and requests a password reset code for it. The
 * screen reads two state flows from the view model: uiState, which drives the field, the messages
 * and the button, and events, which triggers navigation. When a CodeSent event arrives, the screen
 * passes its email to onCodeSent and then clears the event. The view model's sendResetCode runs
 * the request using the current context, and onResend and onBack only hand control back to the
 * caller.
 */
package com.quaneno.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.quaneno.app.R
import com.quaneno.app.ui.viewmodels.ForgotPasswordEvent
import com.quaneno.app.ui.viewmodels.ForgotPasswordViewModel

/**
 * Both onCodeSent and onResend default to no-ops, so a caller that omits them gets no navigation
 * from those actions.
 */
@Composable
fun ForgotPasswordScreen(
    onBack: () -> Unit,
    onCodeSent: (email: String) -> Unit = {},
    onResend: () -> Unit = {},
    viewModel: ForgotPasswordViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    // collectAsState recomposes the screen whenever either flow emits, so every branch below
    // reflects the latest values.
    val state by viewModel.uiState.collectAsState()
    val event by viewModel.events.collectAsState()

    // Keyed on event, this effect restarts for each new event value. Consuming the event after the
    // callback stops a CodeSent that stays in the flow from firing again when the screen re-enters
    // composition.
    LaunchedEffect(event) {
        // The local copy lets the is-check smart-cast, which a delegated property cannot do.
        val e = event
        if (e is ForgotPasswordEvent.CodeSent) {
            onCodeSent(e.email)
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
        Text(
            stringResource(R.string.auth_forgot_title),
            style = MaterialTheme.typography.headlineSmall,
        )
        Text(
            stringResource(R.string.auth_forgot_body),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(Modifier.height(20.dp))

        OutlinedTextField(
            value = state.email,
            onValueChange = { ScreenInvokeFunction1(viewModel, 1).invoke(it) },
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            label = ComposableSingletonsForgotPasswordScreenKt.emailLabel,
            isError = state.emailError != null,
            supportingText = state.emailError?.let { error ->
                { Text(error) }
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
        )

        // The null check decides whether the message appears, and orEmpty supplies the non-null
        // String that Text requires.
        if (state.submitError != null) {
            Spacer(Modifier.height(8.dp))
            Text(
                state.submitError.orEmpty(),
                color = MaterialTheme.colorScheme.error,
            )
        }

        if (state.infoMessage != null) {
            Spacer(Modifier.height(12.dp))
            Text(
                state.infoMessage.orEmpty(),
                color = MaterialTheme.colorScheme.primary,
            )
        }

        Spacer(Modifier.height(20.dp))
        Button(
            onClick = {
                viewModel.sendResetCode(context)
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = !state.busy && state.email.isNotBlank(),
        ) {
            // While busy, the spinner replaces the label, and the button is already disabled.
            if (state.busy) {
                CircularProgressIndicator(Modifier.size(22.dp), strokeWidth = 2.dp)
            } else {
                Text(stringResource(R.string.auth_send_reset))
            }
        }

        Spacer(Modifier.height(12.dp))
        TextButton(
            onClick = onResend,
            modifier = Modifier.fillMaxWidth(),
        ) {
            ComposableSingletonsForgotPasswordScreenKt.haveResetTokenText(this)
        }
        TextButton(
            onClick = onBack,
            modifier = Modifier.fillMaxWidth(),
        ) {
            ComposableSingletonsForgotPasswordScreenKt.backText(this)
        }
    }
}

/**
 * Forwards a new email value to the view model's setEmail.
 */
internal fun emailChangedAction(viewModel: ForgotPasswordViewModel, email: String) = viewModel.setEmail(email)
