package com.quaneno.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quaneno.app.R

/**
 * Every label is read from string resources, so it follows the device locale.
 */
@Composable
fun cancelButtonLabel(scope: RowScope) {
  Text(stringResource(R.string.dialog_cancel))
}

@Composable
fun voicePermissionNotNowLabel(scope: RowScope) {
  Text(stringResource(R.string.voice_permission_not_now))
}

@Composable
fun voicePermissionBodyText() {
  Text(
    stringResource(R.string.voice_permission_body)
  )
}

@Composable
fun voicePermissionTitleText() {
  Text(
    stringResource(R.string.voice_permission_title)
  )
}

/**
 * The error color marks clearing the chat as destructive and sets this confirm label apart from
 * the plain cancel label.
 */
@Composable
fun clearChatConfirmText(scope: RowScope) {
  Text(
    stringResource(R.string.dialog_clear_chat_confirm),
    color = MaterialTheme.colorScheme.error
  )
}

@Composable
fun clearChatTitleText() {
  Text(
    stringResource(R.string.dialog_clear_chat_title)
  )
}

@Composable
fun voicePermissionAllowLabel(scope: RowScope) {
  Text(stringResource(R.string.voice_permission_allow))
}
