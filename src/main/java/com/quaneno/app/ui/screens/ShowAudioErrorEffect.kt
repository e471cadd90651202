/*
 * Shows the given message as a snackbar, suspending until the snackbar is dismissed.
 */
package com.quaneno.app.ui.screens

import androidx.compose.material3.SnackbarHostState

private suspend fun showAudioErrorEffect(
    snackbarHostState: SnackbarHostState,
    errorMsg: String,
) {
    snackbarHostState.showSnackbar(errorMsg)
}
