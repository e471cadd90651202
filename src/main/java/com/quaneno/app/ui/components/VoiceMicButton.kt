/*
 * Renders a circular microphone button whose colors, enabled state and inner content follow
 * VoiceUiState. Listening uses the accent color, Processing swaps the icon for a spinner and
 * blocks clicks, and Idle uses the theme surface and primary colors. rememberPulseScale produces
 * one animated scale State, which the button and, while listening, a translucent halo behind it
 * both pass to VoiceMicButtonLambda in graphicsLayer blocks. audioLevel widens the halo, raises
 * its alpha and enlarges the pulse peak.
 */
package com.quaneno.app.ui.components

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.FixedAccent
import theme.hasFixedAccent

@Composable
fun VoiceMicButton(
    state: VoiceUiState,
    contentDescription: String,
    stateLabel: String,
    stateDescription: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: Dp = 48.dp,
    audioLevel: Float = 0f,
) {
    val iconSize = 24.dp
    val isListening = state == VoiceUiState.Listening
    val isProcessing = state == VoiceUiState.Processing
    val colors = MaterialTheme.colorScheme
    // The accent is FixedAccent when hasFixedAccent reports one for the scheme, otherwise the
    // scheme's error color.
    val accent = if (hasFixedAccent(MaterialTheme.colorScheme)) FixedAccent else MaterialTheme.colorScheme.error
    // This is always called, even when idle. With isListening false the target equals the initial
    // value, so the scale holds at 1.
    val scale = rememberPulseScale(isListening, audioLevel)

    // The caller's modifier goes to the IconButton, not to this Box. While listening, the larger
    // halo sets the Box size, so the Box grows by 6dp plus 4dp per unit of audioLevel.
    Box(
        contentAlignment = Alignment.Center,
    ) {
        // With size 48dp and audioLevel 0.5, the halo is 6 + 48 + 2 = 56dp wide, at alpha 0.08 *
        // 0.5 + 0.16 = 0.2.
        if (isListening) {
            // Pulsing halo behind the button while listening
            Surface(
                modifier = Modifier
                    .size(6.dp + size + (4 * audioLevel).dp)
                    .graphicsLayer { VoiceMicButtonLambda(scale, 1).invoke(this) },
                shape = CircleShape,
                color = accent.copy(alpha = 0.08f * audioLevel + 0.16f),
            ) {}
        }
        // Clicks stay disabled during Processing even when enabled is true. The semantics block
        // puts contentDescription on the button node and uses stateLabel as its state description.
        IconButton(
            onClick = onClick,
            modifier = modifier
                .size(size)
                .graphicsLayer { VoiceMicButtonLambda(scale, 0).invoke(this) }
                .semantics { setLabelSemantics(contentDescription, stateLabel, this) },
            enabled = enabled && !isProcessing,
            colors = IconButtonDefaults.iconButtonColors(
                containerColor = when {
                    // Listening tints the container with the accent at 22% alpha and draws the
                    // content in the full accent.
                    isListening -> accent.copy(alpha = 0.22f)
                    isProcessing -> colors.surfaceContainerHighest
                    else -> colors.surface
                },
                contentColor = when {
                    isListening -> accent
                    isProcessing -> colors.onSurfaceVariant
                    else -> colors.primary
                },
            ),
        ) {
            // While processing, a 24dp spinner in the primary color replaces the mic icon.
            if (isProcessing) {
                CircularProgressIndicator(
                    modifier = Modifier.size(iconSize),
                    color = colors.primary,
                    strokeWidth = 2.dp,
                )
            } else {
                // The icon carries no description of its own. It takes the button's content color
                // through LocalContentColor, so the colors chosen above apply to it.
                Icon(
                    imageVector = Icons.Filled.Mic,
                    contentDescription = null,
                    modifier = Modifier.size(iconSize),
                    tint = LocalContentColor.current,
                )
            }
        }
    }
}

/**
 * Returns a State<Float> that runs from 1f to the target in 600ms and reverses, forever. When
 * active the peak is 1.08 plus 0.07 per unit of audioLevel, so audioLevel 1 gives 1.15. When
 * inactive both ends are 1f and the scale does not visibly change.
 */
@Composable
private fun rememberPulseScale(active: Boolean, audioLevel: Float) = run {
    val infiniteTransition = rememberInfiniteTransition(label = "micPulse")
    infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = if (active) 1.08f + audioLevel * 0.07f else 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 600),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "pulse",
    )
}

/**
 * Equal X and Y scale makes the layer grow uniformly around its default center pivot.
 */
private fun applyPulseScale(scale: Float, graphicsLayerScope: GraphicsLayerScope) {
    with(graphicsLayerScope) {
        scaleX = scale
        scaleY = scale
    }
}

/**
 * applyMicPulse and applyMicHalo share the same body. Each reads scale.value at call time, so when
 * called inside a graphicsLayer block the read happens during layer updates rather than during
 * composition.
 */
internal fun applyMicPulse(scale: State<Float>, graphicsLayerScope: GraphicsLayerScope) =
    applyPulseScale(scale.value, graphicsLayerScope)

internal fun applyMicHalo(scale: State<Float>, graphicsLayerScope: GraphicsLayerScope) =
    applyPulseScale(scale.value, graphicsLayerScope)

/**
 * Writes both semantics properties onto the given receiver. VoiceMicButton passes its stateLabel
 * as the stateDescription argument.
 */
private fun setLabelSemantics(
    contentDescription: String,
    stateDescription: String,
    properties: SemanticsPropertyReceiver,
) {
    properties.contentDescription = contentDescription
    properties.stateDescription = stateDescription
}
