/*
 * Draws sixteen rounded bars in a row, each bar's height springing toward its amplitude scaled by
 * a fixed per-bar weight. WaveformVisualizer chooses the amplitude and weight for each index, and
 * WaveformBar turns them into an animated dp height that starts at baseHeight.
 */
package com.quaneno.app.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
private fun WaveformBar(
    level: Float,
    weight: Float,
    width: Dp,
    maxHeight: Dp,
    baseHeight: Dp,
    color: Color,
) {
    // Height is max(level * weight, 0.1) times (maxHeight - baseHeight), plus baseHeight. With the
    // defaults, level 0.5 and weight 0.8 give 0.4 * 24 + 8 = 17.6dp, and level 0 is floored to
    // 10.4dp. Nothing caps the top, so level * weight above 1 passes maxHeight. A damping ratio of
    // 0.5 lets bars overshoot before settling.
    val animatedHeight by animateFloatAsState(
        targetValue = maxOf(level * weight, 0.1f) * (maxHeight - baseHeight).value + baseHeight.value,
        animationSpec = spring(dampingRatio = 0.5f, stiffness = 1500f),
    )

    // A corner radius of half the width fully rounds the bar ends.
    Box(
        modifier = Modifier
            .width(width)
            .height(animatedHeight.dp)
            .background(color, RoundedCornerShape(width / 2)),
    )
}

@Composable
fun WaveformVisualizer(
    amplitudes: FloatArray,
    modifier: Modifier = Modifier,
    width: Dp = 4.dp,
    maxHeight: Dp = 32.dp,
    baseHeight: Dp = 8.dp,
) {
    val color = MaterialTheme.colorScheme.primary.copy(alpha = 0.7f)

    // Per-bar height weights, mirrored around the centre
    val heights = listOf(
        0.5f, 0.65f, 0.8f, 0.95f, 1.0f, 0.9f, 0.75f, 0.6f,
        0.6f, 0.75f, 0.9f, 1.0f, 0.95f, 0.8f, 0.65f, 0.5f,
    )

    // Bars sit 7dp apart and are vertically centered, so they grow up and down from the middle.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(7.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Indices past the end of amplitudes fall back to 0.4, so an empty array shows every bar
        // at that level. Entries beyond the sixteenth are ignored.
        heights.forEachIndexed { i, weight ->
            val amp = if (i < amplitudes.size) amplitudes[i] else 0.4f

            WaveformBar(amp, weight, width, maxHeight, baseHeight, color)
        }
    }
}
