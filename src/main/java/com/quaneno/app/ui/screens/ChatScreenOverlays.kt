/*
 * Compose dialogs and an overlay for the chat screen: a clear-chat confirmation, a microphone
 * permission prompt and a full-size image preview for one message. Each public entry composable
 * returns early and draws nothing when it has nothing to show, so the caller controls visibility
 * through its parameters. The button and text slots are split into small composables that only
 * read string resources, and the RowScope receivers mean the button labels can only be called
 * inside a row scope such as TextButton content.
 */
package com.quaneno.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quaneno.app.R
import com.quaneno.app.data.MessageDto
import app.chat.ChatImagePreview

/**
 * Clear chat confirm dialog to be used on chat screen
 */
@Composable
fun ChatClearConfirmDialog(
    visible: Boolean,
    helpText: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // Returning before AlertDialog means hiding the dialog is just recomposing with visible set to
    // false, and no dialog state is kept here.
    if (!visible) return
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { clearConfirmDialogConfirmContent(onConfirm) },
        dismissButton = { clearConfirmDialogDismissContent(onDismiss) },
        title = { clearChatTitleText() },
        text = {
            Text(
                text = stringResource(
                    if (helpText) {
                        // When helpText is true the help variant of the body is shown, otherwise
                        // the plain clear-chat body.
                        R.string.chat_clear_confirm_body_help
                    } else {
                        R.string.dialog_clear_chat_body
                    },
                ),
            )
        },
    )
}

@Composable
private fun clearConfirmDialogConfirmContent(onConfirm: () -> Unit) {
    TextButton(onClick = onConfirm) {
        clearChatConfirmText()
    }
}

@Composable
private fun clearConfirmDialogDismissContent(onDismiss: () -> Unit) {
    TextButton(onClick = onDismiss) {
        cancelButtonLabel()
    }
}

@Composable
fun ChatImagePreviewOverlay(
    messageId: String?,
    messages: List<MessageDto>,
    onDismiss: () -> Unit,
    onNotFound: () -> Unit,
) {
    if (messageId == null) return
    // The message is found by matching id, and the first match wins; with no match onNotFound is
    // called and nothing is drawn in this composition.
    val dto = messages.firstOrNull { it.id == messageId } ?: run {
        onNotFound()
        return
    }
    // Both the local URI and the remote URL are passed on, and ChatImagePreview decides which of
    // them to use.
    ChatImagePreview(
        imageLocalUri = dto.imageLocalUri,
        imageRemoteUrl = dto.imageRemoteUrl,
        onDismiss = onDismiss,
    )
}

/**
 * Microphone permission dialog shown on the chat screen
 */
@Composable
fun ChatMicPermissionDialog(
    visible: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // This follows the same early-return pattern as the clear dialog, so visible alone decides
    // whether the prompt appears.
    if (!visible) return
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { micPermissionDialogConfirmContent(onConfirm) },
        dismissButton = { micPermissionDialogDismissContent(onDismiss) },
        title = { voicePermissionTitleText() },
        text = { voicePermissionBodyText() },
    )
}

@Composable
private fun micPermissionDialogConfirmContent(onConfirm: () -> Unit) {
    TextButton(onClick = onConfirm) {
        voicePermissionAllowLabel()
    }
}

@Composable
private fun micPermissionDialogDismissContent(onDismiss: () -> Unit) {
    TextButton(onClick = onDismiss) {
        voicePermissionNotNowLabel()
    }
}

@Composable
fun RowScope.cancelButtonLabel() {
  Text(stringResource(R.string.dialog_cancel))
}

@Composable
fun RowScope.voicePermissionNotNowLabel() {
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

@Composable
fun RowScope.clearChatConfirmText() {
  // The confirm label uses the theme's error color, unlike the other labels here, which keep the
  // default text color.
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
fun RowScope.voicePermissionAllowLabel() {
  Text(stringResource(R.string.voice_permission_allow))
}
