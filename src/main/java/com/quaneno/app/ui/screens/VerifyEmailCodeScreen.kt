/*
 * Renders a form that confirms an email address with a six-digit code, drawing everything from the
 * view model's uiState and reacting to its events flow. The email passed in is handed to the view
 * model once, and the form then shows either that address or an editable email field, depending on
 * state.isEmailUnknown. Typing, verifying and resending go to the view model. A Verified event
 * triggers onVerified and is then consumed. The verify and resend buttons are enabled only when
 * their state conditions hold, and the back button works at all times.
 */
package com.quaneno.app.ui.screens

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.quaneno.app.R
import com.quaneno.app.ui.viewmodels.VerifyEmailCodeEvent
import com.quaneno.app.ui.viewmodels.VerifyEmailCodeViewModel

/**
 * Each of these four wrappers forwards a single argument to the matching view model method and
 * returns whatever that method returns.
 */
internal fun onEmailChanged(viewModel: VerifyEmailCodeViewModel, email: String) = viewModel.setEmail(email)
internal fun onCodeChanged(viewModel: VerifyEmailCodeViewModel, code: String) = viewModel.setCode(code)
internal fun onVerifyClick(viewModel: VerifyEmailCodeViewModel, context: Context) = viewModel.verifyCode(context)
internal fun onResendClick(viewModel: VerifyEmailCodeViewModel, context: Context) = viewModel.resendCode(context)

@Composable
fun VerifyEmailCodeScreen(
    email: String,
    onVerified: () -> Unit,
    onBack: () -> Unit,
    viewModel: VerifyEmailCodeViewModel = hiltViewModel()
) {
    // Each new uiState value causes recomposition, so every field, message and enabled flag below
    // follows the latest state.
    val state by viewModel.uiState.collectAsState()
    // The current event is read as state so that the effect below can use it as its key.
    val event by viewModel.events.collectAsState()
    val context = LocalContext.current

    // Keyed on email, so setInitialEmail runs on first composition and again only when the caller
    // passes a different address, not on every recomposition.
    LaunchedEffect(email) {
        viewModel.setInitialEmail(email)
    }

    // Restarts whenever the event value changes. Only Verified is acted on here: it calls
    // onVerified first and then consumeEvent. Any other event falls into the empty branch.
    LaunchedEffect(event) {
        when (event) {
            is VerifyEmailCodeEvent.Verified -> {
                onVerified()
                viewModel.consumeEvent()
            }
            else -> {}
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("Lumen Post", color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.displaySmall)
        Text(stringResource(R.string.verify_email_title), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyLarge)
        Spacer(Modifier.height(8.dp))

        // Show the address the code was sent to, or ask for it when it is unknown
        if (!state.isEmailUnknown) {
            // Shows the known address from state.emailInput inside the verify_email_sent_to format
            // string.
            Text(
                text = stringResource(R.string.verify_email_sent_to, state.emailInput),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(Modifier.height(24.dp))
        } else {
            Spacer(Modifier.height(24.dp))
            // This field appears only when the address is unknown. supportingText becomes null
            // when emailError is null, so no helper slot is passed unless there is an error.
            OutlinedTextField(
                value = state.emailInput,
                onValueChange = { VerifyEmailInputLambda(viewModel, 0).invoke(it) },
                modifier = Modifier.fillMaxWidth(),
                label = { VerifyEmailEmailLabel() },
                isError = state.emailError != null,
                supportingText = state.emailError?.let { error ->
                    { Text(error) }
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                singleLine = true
            )
            Spacer(Modifier.height(12.dp))
        }

        // Below the field, the code's error message is shown when there is one; otherwise a length
        // counter is shown.
        OutlinedTextField(
            value = state.code,
            onValueChange = { VerifyEmailInputLambda(viewModel, 1).invoke(it) },
            modifier = Modifier.fillMaxWidth(),
            label = { VerifyEmailCodeLabel() },
            placeholder = { VerifyEmailCodePlaceholder() },
            isError = state.codeError != null,
            supportingText = {
                if (state.codeError != null) {
                    // Reads codeError again with !!, relying on the null check on the line above.
                    Text(state.codeError!!, color = MaterialTheme.colorScheme.error)
                } else {
                    // The counter shows the current character count; for example, a code of "123"
                    // fills the format argument with 3.
                    Text(
                        text = stringResource(R.string.char_counter_code, state.code.length),
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true
        )
        
        // The spacer and error text are added only while submitError is non-null.
        state.submitError?.let { error ->
            Spacer(Modifier.height(8.dp))
            Text(
                text = error,
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodyMedium
            )
        }

        // The info message uses the primary color, which sets it apart from submitError, shown in
        // the error color.
        state.infoMessage?.let { message ->
            Spacer(Modifier.height(8.dp))
            Text(
                text = message,
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        
        Spacer(Modifier.height(20.dp))
        // All three conditions must hold. For example, with a non-blank email and no request in
        // progress, a code of "12345" (length 5) keeps the button disabled, and "123456" enables
        // it.
        Button(
            onClick = { VerifyEmailContextLambda(viewModel, context, 0).invoke() },
            modifier = Modifier.fillMaxWidth(),
            enabled = !state.busy && state.emailInput.isNotBlank() && state.code.length == 6
        ) {
            // While busy, a small spinner replaces the label, and the button is also disabled by
            // the condition above.
            if (state.busy) {
                CircularProgressIndicator(modifier = Modifier.size(22.dp), strokeWidth = 2.dp)
            } else {
                Text(stringResource(R.string.verify_email_verify_button))
            }
        }
        
        Spacer(Modifier.height(12.dp))
        
        // Resend is enabled only when resendCooldown is exactly 0. A positive cooldown both
        // disables it and shows the remaining count in the label; a negative value would disable
        // it while still showing the plain resend label.
        TextButton(
            onClick = { VerifyEmailContextLambda(viewModel, context, 1).invoke() },
            modifier = Modifier.fillMaxWidth(),
            enabled = !state.busy && state.emailInput.isNotBlank() && state.resendCooldown == 0
        ) {
            if (state.resendCooldown > 0) {
                Text(stringResource(R.string.verify_email_resend_cooldown, state.resendCooldown))
            } else {
                Text(stringResource(R.string.verify_email_resend_button))
            }
        }
        
        // Back stays enabled even while a request is busy.
        TextButton(
            onClick = onBack,
            modifier = Modifier.fillMaxWidth(),
            enabled = true
        ) {
            // Passes the button content's receiver scope through to the label composable.
            VerifyEmailBackToLoginLabel(this)
        }
    }
}
