/*
 * Provides the text pieces of an email verification screen: the email and code field labels, a
 * code placeholder and a back-to-login label.
 */
package com.quaneno.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quaneno.app.R

@Composable
internal fun VerifyEmailEmailLabel() {
  Text(stringResource(R.string.auth_email))
}

@Composable
internal fun VerifyEmailCodePlaceholder() {
  // The placeholder is a fixed literal rather than a string resource, so it reads the same in
  // every locale.
  Text("000000")
}

@Composable
internal fun VerifyEmailCodeLabel() {
  Text(stringResource(R.string.verify_email_code_label))
}

@Composable
internal fun VerifyEmailBackToLoginLabel(scope: RowScope) {
  Text(stringResource(R.string.auth_back_to_login))
}
