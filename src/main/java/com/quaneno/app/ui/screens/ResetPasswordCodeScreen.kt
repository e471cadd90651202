package com.quaneno.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quaneno.app.R

/**
 * RowScope receiver: callable only from a Row scope, such as a button's content lambda.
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
 * This is a literal rather than a string resource, so it shows the same in every locale.
 */
@Composable
private fun codePlaceholder() = Text("000000")
@Composable
private fun confirmPasswordLabel() = Text(stringResource(R.string.auth_confirm_password))
@Composable
private fun codeLabel() = Text(stringResource(R.string.reset_password_code_label))
@Composable
private fun newPasswordLabel() = Text(stringResource(R.string.reset_password_new_password_label))
