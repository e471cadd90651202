package com.quaneno.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quaneno.app.R

@Composable private fun resetTokenLabel() = Text(stringResource(R.string.auth_reset_token))
/**
 * Reads auth_new_password, not the reset_password_ key used in ResetPasswordCodeScreen.
 */
@Composable private fun newPasswordLabel() = Text(stringResource(R.string.auth_new_password))
/**
 * Needs a RowScope receiver, so it works only inside Row-scoped content.
 */
@Composable private fun RowScope.backButton() {
    Text(stringResource(R.string.back))
}
