package com.quaneno.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quaneno.app.R

/**
 * The description comes from resources, so screen readers announce the back action in the current
 * language.
 */
@Composable
private fun backIcon() {
    Icon(
        Icons.Outlined.ArrowBack,
        stringResource(R.string.cd_back),
    )
}

/**
 * The RowScope receiver lets these composables be passed directly as button content.
 */
@Composable
private fun RowScope.signOutButton() {
    Text(stringResource(R.string.sign_out))
}

/**
 * bodyMedium overrides the label style that the enclosing button would otherwise apply.
 */
@Composable
private fun RowScope.deleteAccountButton() {
    Text(
        stringResource(R.string.account_delete_button),
        style = MaterialTheme.typography.bodyMedium,
    )
}

@Composable
private fun signOutTitle() {
    Text(stringResource(R.string.dialog_sign_out_title))
}

@Composable
private fun signOutBody() {
    Text(stringResource(R.string.dialog_sign_out_body))
}

@Composable
private fun RowScope.signOutConfirm() {
    Text(stringResource(R.string.dialog_sign_out_confirm))
}

@Composable
private fun deleteAccountTitle() {
    Text(stringResource(R.string.dialog_delete_account_title))
}

@Composable
private fun RowScope.deleteAccountConfirm() {
    Text(stringResource(R.string.dialog_delete_account_confirm))
}

@Composable
private fun RowScope.cancelDialogButton() {
    Text(stringResource(R.string.dialog_cancel))
}

@Composable
private fun accountTitle() {
    Text(stringResource(R.string.account_title))
}

@Composable
private fun RowScope.viewPlansButton() {
    Text(stringResource(R.string.account_view_plans_button))
}

/**
 * This is a literal rather than a resource, so the placeholder keeps the same two four-character
 * groups in every language.
 */
@Composable
private fun maskedCode() {
    Text("XXXX-XXXX")
}

@Composable
private fun RowScope.redeemButton() {
    Text(stringResource(R.string.account_redeem_button))
}

@Composable
private fun redeemCodeLabel() {
    Text(stringResource(R.string.account_redeem_code_label))
}

/**
 * This uses the same string as cancelDialogButton, so editing dialog_cancel changes both buttons.
 */
@Composable
private fun RowScope.cancelButton() {
    Text(stringResource(R.string.dialog_cancel))
}

@Composable
private fun languageEnglish() {
    Text(stringResource(R.string.settings_language_en))
}

@Composable
private fun languageArabic() {
    Text(stringResource(R.string.settings_language_ar))
}

@Composable
private fun styleEnabled() {
    Text(stringResource(R.string.settings_style_enabled))
}

@Composable
private fun styleDisabled() {
    Text(stringResource(R.string.settings_style_disabled))
}

@Composable
private fun passwordLabel() {
    Text(stringResource(R.string.auth_password))
}
