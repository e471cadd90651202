/*
 * Shows an age and privacy consent dialog with two checkboxes and accept and decline buttons,
 * keeping the checkbox and error-visibility state inside the composable. Both change helpers set
 * their box and hide the error text. onConfirmClick sets the error flag instead of calling
 * onConfirm while either box is unticked, so onConfirm only ever receives two true values. The
 * decline button and an outside dismissal both go to onDismiss.
 */
@file:JvmName("ConsentModalKt")

package com.quaneno.app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quaneno.app.R

@Composable
fun ConsentModal(
    onDismiss: () -> Unit,
    onConfirm: (ageConfirmed: Boolean, privacyAccepted: Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // remember keeps these values across recompositions but not when the dialog leaves
    // composition, so each fresh showing starts with both boxes unticked and no error.
    val ageConfirmed = remember { mutableStateOf(false) }
    val privacyAccepted = remember { mutableStateOf(false) }
    // Starts false, so the error text appears only after a rejected confirm and not on first
    // display.
    val showError = remember { mutableStateOf(false) }
    
    // onDismissRequest and the decline button share onDismiss, so tapping outside or pressing back
    // is handled the same as declining.
    AlertDialog(
        onDismissRequest = onDismiss,
        modifier = modifier,
        title = {
            Text(stringResource(R.string.consent_modal_title))
        },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(
                    stringResource(R.string.consent_modal_message),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium
                )
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Checkbox(
                        checked = ageConfirmed.value,
                        onCheckedChange = { ConsentChangeLambda(ageConfirmed, showError, 0).invoke(it) }
                    )
                    Text(
                        stringResource(R.string.consent_age_requirement),
                        modifier = Modifier.padding(start = 8.dp),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Checkbox(
                        checked = privacyAccepted.value,
                        onCheckedChange = { ConsentChangeLambda(privacyAccepted, showError, 1).invoke(it) }
                    )
                    Text(
                        stringResource(R.string.consent_privacy_policy),
                        modifier = Modifier.padding(start = 8.dp),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                // Show error message if needed
                if (showError.value) {
                    // Drawn below the checkboxes in the theme's error color and a smaller style,
                    // and hidden again on the next box change because both change helpers reset
                    // showError.
                    Text(
                        stringResource(R.string.consent_error),
                        modifier = Modifier.padding(top = 8.dp),
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        },
        confirmButton = {
            // Both boxes must be checked; otherwise the error text is shown
            TextButton(
                onClick = { ActionBlock(onConfirm, ageConfirmed, privacyAccepted, showError, 0).invoke() }
            ) {
                Text(stringResource(R.string.consent_accept))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(stringResource(R.string.consent_decline))
            }
        }
    )
}

/** A tick or untick of the age box hides the error text. */
internal fun onAgeConfirmedChanged(ageConfirmed: MutableState<Boolean>, showError: MutableState<Boolean>, checked: Boolean) {
    ageConfirmed.value = checked
    // Cleared on an untick as well, so the error disappears even though the boxes may still not
    // both be ticked.
    showError.value = false
}

/** A tick or untick of the privacy box hides the error text. */
internal fun onPrivacyAcceptedChanged(privacyAccepted: MutableState<Boolean>, showError: MutableState<Boolean>, checked: Boolean) {
    privacyAccepted.value = checked
    showError.value = false
}

/**
 * Gate for the accept action: with age true and privacy false, showError becomes true and
 * onConfirm is not called.
 */
internal fun onConfirmClick(
    onConfirm: (ageConfirmed: Boolean, privacyAccepted: Boolean) -> Unit,
    ageConfirmed: MutableState<Boolean>,
    privacyAccepted: MutableState<Boolean>,
    showError: MutableState<Boolean>,
) {
    if (ageConfirmed.value && privacyAccepted.value) {
        // Both arguments are always true here, since this branch runs only when both states are
        // set.
        onConfirm(ageConfirmed.value, privacyAccepted.value)
    } else {
        // Only sets the flag and leaves the checkbox values as they are.
        showError.value = true
    }
}
