/*
 * Draws one 48dp round button that shows a send look, a greyed send look or a stop look, chosen by
 * a SendStopMode, and crossfades when the mode changes. The caller owns the mode and both
 * callbacks: onSend can fire only in Send mode and onStop only in Stop mode. In Stop mode,
 * StopIconType picks the icon and label becomes its content description. In the two send modes,
 * description is used instead.
 */
package com.quaneno.app.ui.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.FilledTonalIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun SendStopButton(
    mode: SendStopMode,
    description: String,
    label: String,
    onSend: () -> Unit,
    onStop: () -> Unit,
    modifier: Modifier = Modifier,
    type: StopIconType = StopIconType.Close,
) {
    val colors = MaterialTheme.colorScheme

    // The crossfade runs when mode changes to a different value. Each button inside is also 48dp,
    // so the outer size stays the same during the fade.
    AnimatedContent(
        targetState = mode,
        modifier = modifier.size(48.dp),
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = "sendStop",
    ) { mode ->
        when (mode) {
            // The when uses the lambda's mode, not the outer parameter. This lets the content that
            // is fading out keep drawing its old state.
            SendStopMode.Stop -> {
                FilledTonalIconButton(
                    onClick = onStop,
                    modifier = Modifier.size(48.dp),
                    shape = CircleShape,
                    colors = IconButtonDefaults.filledTonalIconButtonColors(
                        containerColor = colors.errorContainer,
                        contentColor = colors.onErrorContainer,
                    ),
                ) {
                    stopTypeIcon(type, label)
                }
            }
            SendStopMode.Send -> {
                FilledIconButton(
                    onClick = onSend,
                    modifier = Modifier.size(48.dp),
                    shape = CircleShape,
                    colors = IconButtonDefaults.filledIconButtonColors(
                        containerColor = colors.primary,
                        contentColor = colors.onPrimary,
                    ),
                ) {
                    sendIconLabel(description)
                }
            }
            // The disabled colors are set to the same surfaceVariant pair as the enabled ones, so
            // the look does not depend on enabled. The empty onClick never runs.
            SendStopMode.Disabled -> {
                // Same send icon, but the button cannot be clicked
                FilledIconButton(
                    onClick = {},
                    modifier = Modifier.size(48.dp),
                    enabled = false,
                    shape = CircleShape,
                    colors = IconButtonDefaults.filledIconButtonColors(
                        containerColor = colors.surfaceVariant,
                        contentColor = colors.onSurfaceVariant,
                        disabledContainerColor = colors.surfaceVariant,
                        disabledContentColor = colors.onSurfaceVariant,
                    ),
                ) {
                    disabledIconLabel(description)
                }
            }
        }
    }
}

@Composable
private fun stopTypeIcon(
    type: StopIconType,
    label: String,
) {
    // The when is used as a value, so it must cover every StopIconType. A new value will not
    // compile until it gets an icon here.
    val icon = when (type) {
        StopIconType.Close -> Icons.Filled.Close
        StopIconType.Square -> Icons.Filled.Stop
    }

    Icon(
        imageVector = icon,
        contentDescription = label,
        modifier = Modifier.size(24.dp),
    )
}

/**
 * The auto-mirrored send arrow flips in right-to-left layouts.
 */
@Composable
private fun sendIconLabel(label: String) {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.Send,
        contentDescription = label,
        modifier = Modifier.size(24.dp),
    )
}

/**
 * It draws the same icon as sendIconLabel, and the button's colors give the greyed look.
 */
@Composable
private fun disabledIconLabel(label: String) {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.Send,
        contentDescription = label,
        modifier = Modifier.size(24.dp),
    )
}
