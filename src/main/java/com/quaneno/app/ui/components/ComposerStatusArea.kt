/*
 * Shows the chat composer's current status as one row above the input. ComposerStatusArea animates
 * the area in and out on whether status is null and hands a non-null status to
 * composerStatusBranches, which picks the row layout per variant. Each row is a StatusRow whose
 * message, drawn by error, takes the remaining width so any buttons sit at the end. onAction
 * serves both the retry of a failed send and the upgrade of low credits, so the caller's handler
 * covers whichever is showing.
 */
package com.quaneno.app.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quaneno.app.R

/**
 * The status row above the composer: one row per ComposerStatus variant, fading in and out as the
 * status comes and goes. onAction is the row's main button (retry a failed send, get credits),
 * onSecondaryAction the failed send's restore button and onDismiss its close button.
 */
@Composable
fun ComposerStatusArea(
    status: ComposerStatus?,
    onAction: () -> Unit,
    onDismiss: () -> Unit,
    onSecondaryAction: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    // Fading and vertical expansion run together, so the composer moves with the row's height
    // instead of jumping.
    AnimatedVisibility(
        visible = status != null,
        modifier = modifier,
        enter = fadeIn() + expandVertically(),
        exit = fadeOut() + shrinkVertically(),
    ) {
        // While the row fades out the status is already null, and nothing is drawn in it.
        if (status != null) composerStatusBranches(status, onAction, onDismiss, onSecondaryAction)
    }
}

@Composable
private fun AnimatedVisibilityScope.composerStatusBranches(
    status: ComposerStatus,
    onAction: () -> Unit,
    onDismiss: () -> Unit,
    onSecondaryAction: (() -> Unit)?,
) {
    // Transcribing and Generating share the spinner row; only their message differs.
    when (status) {
        is ComposerStatus.Recording -> recordingStatusRow(status)
        is ComposerStatus.Transcribing -> progressStatusRow(status.message)
        is ComposerStatus.Generating -> progressStatusRow(status.message)
        is ComposerStatus.SendFailed -> StatusRow {
            // The message's weight pushes the retry, restore and close buttons to the row's end.
            error(status.message, MaterialTheme.colorScheme.error, Modifier.weight(1f))
            TextButton(onClick = onAction) { failedRetryLabel(status) }
            // The restore button appears only when the caller passes onSecondaryAction; its label
            // still comes from the status.
            if (onSecondaryAction != null) {
                TextButton(onClick = onSecondaryAction) { failedRestoreLabel(status) }
            }
            // An 18dp close glyph in a 32dp touch target, described by the chat_status_dismiss
            // string for accessibility.
            IconButton(onClick = onDismiss, modifier = Modifier.size(32.dp)) {
                Icon(Icons.Filled.Close, stringResource(R.string.chat_status_dismiss), Modifier.size(18.dp))
            }
        }
        is ComposerStatus.Offline -> StatusRow { error(status.message, MaterialTheme.colorScheme.error, Modifier.weight(1f)) }
        is ComposerStatus.CreditsUnavailable -> StatusRow {
            error(status.message, MaterialTheme.colorScheme.error, Modifier.weight(1f))
        }
        is ComposerStatus.LowCredits -> StatusRow {
            error(status.message, MaterialTheme.colorScheme.error, Modifier.weight(1f))
            // Without an upgradeLabel the low-credits row is only the message, with no button.
            if (status.upgradeLabel != null) {
                TextButton(onClick = onAction) { lowCreditsUpgradeLabel(status) }
            }
        }
        is ComposerStatus.ModeChanged -> StatusRow {
            // ModeChanged is the one message row drawn in primary instead of the error color.
            error(status.message, MaterialTheme.colorScheme.primary, Modifier.weight(1f))
        }
    }
}

@Composable
private fun StatusRow(content: @Composable RowScope.() -> Unit) {
    // Full width, 8dp between children and vertically centred, so the spinner and timer line up
    // with the text.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}

/** The recording timer, as m:ss, with the cancel hint or the partial transcript. */
@Composable
private fun recordingStatusRow(status: ComposerStatus.Recording) {
    StatusRow {
        // Seconds become minutes and zero-padded seconds: 75 gives "1:15", 9 gives "0:09".
        Text(
            "%d:%02d".format(status.seconds / 60, status.seconds % 60),
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.labelLarge,
        )
        // A partial transcript, when present, replaces the cancel hint; otherwise the hint
        // switches to the release label once cancelArmed is set.
        val hint = status.partialPreview
            ?: if (status.cancelArmed) status.releaseCancelLabel else status.slideCancelLabel
        error(hint, MaterialTheme.colorScheme.onSurfaceVariant, Modifier.weight(1f))
    }
}

@Composable
private fun progressStatusRow(message: String) {
    StatusRow {
        // Indeterminate, since no progress is passed; 16dp with a 2dp stroke.
        CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
        error(message, MaterialTheme.colorScheme.onSurfaceVariant, Modifier.weight(1f))
    }
}

/**
 * error draws every message line in this file, whatever its color: bodySmall text with the
 * caller's color and modifier.
 */
@Composable
private fun error(text: String, color: Color, modifier: Modifier = Modifier) {
    Text(text, modifier = modifier, color = color, style = MaterialTheme.typography.bodySmall)
}

@Composable
private fun RowScope.failedRetryLabel(status: ComposerStatus.SendFailed) {
    Text(status.retryLabel)
}

@Composable
private fun RowScope.failedRestoreLabel(status: ComposerStatus.SendFailed) {
    Text(status.restoreLabel)
}

@Composable
private fun RowScope.lowCreditsUpgradeLabel(status: ComposerStatus.LowCredits) {
    // orEmpty only satisfies the type; the button is drawn only when upgradeLabel is non-null.
    Text(status.upgradeLabel.orEmpty())
}
