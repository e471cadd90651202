package com.quaneno.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quaneno.app.R

/**
 * Private to this file, so same-named label helpers in other screen files do not clash.
 */
@Composable private fun emailLabel() = Text(stringResource(R.string.auth_email))
@Composable private fun usernameLabel() = Text(stringResource(R.string.auth_username))
/**
 * The RowScope receiver means this can only be called inside a Row scope, such as a Material3
 * Button's content.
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
