/*
 * Renders a full-width header for the current ChatMode, colored with the theme's container color
 * pair for that mode. ChatModeHeader resolves target background and content colors, animates both
 * over 300 ms, and passes the animated content color down to the content row and icon so text,
 * tile tint and icon fade together. The icon prefers a drawable resource and falls back to a
 * vector icon; with neither, the tile stays empty.
 */
package com.quaneno.app.ui.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.quaneno.app.R
import com.quaneno.app.ui.screens.ChatMode

/**
 * Header component for chat modes showing the current mode.
 * Background and content colors animate when the mode changes.
 */
@Composable
fun ChatModeHeader(
    mode: ChatMode,
    modifier: Modifier = Modifier,
) {
    // The target is read from MaterialTheme, so a color scheme change also animates here, not only
    // a mode change.
    val backgroundColor by animateColorAsState(
        targetValue = headerBackgroundColor(mode),
        animationSpec = tween(durationMillis = 300),
        label = "mode_header_background",
    )
    val contentColor by animateColorAsState(
        targetValue = mode.contentColor(),
        animationSpec = tween(durationMillis = 300),
        label = "mode_header_content",
    )
    // The heading() semantics mark the whole header as one heading for accessibility services.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .semantics { heading() },
        color = backgroundColor,
        tonalElevation = 1.dp,
    ) {
        // The animated color is passed rather than mode.contentColor(), so children follow the
        // same 300 ms transition as the background.
        ChatModeHeaderContent(mode = mode, contentColor = contentColor)
    }
}

/**
 * Returns the background color for the header based on mode and current theme
 */
@Composable
private fun headerBackgroundColor(mode: ChatMode) = when (mode) {
    // The when is exhaustive over the three modes; a new ChatMode value needs a branch here, in
    // contentColor and in both icon description whens, or compilation fails.
    ChatMode.CHAT -> MaterialTheme.colorScheme.primaryContainer
    ChatMode.TEST -> MaterialTheme.colorScheme.secondaryContainer
    ChatMode.MEMORIZE -> MaterialTheme.colorScheme.tertiaryContainer
}

/**
 * Returns the content color for the header based on mode and current theme
 */
@Composable
private fun ChatMode.contentColor() = when (this) {
    // Each branch returns the "on" color paired with the container chosen in headerBackgroundColor
    // for the same mode, so text stays legible against its background.
    ChatMode.CHAT -> MaterialTheme.colorScheme.onPrimaryContainer
    ChatMode.TEST -> MaterialTheme.colorScheme.onSecondaryContainer
    ChatMode.MEMORIZE -> MaterialTheme.colorScheme.onTertiaryContainer
}

@Composable
private fun ChatModeHeaderContent(
    mode: ChatMode,
    contentColor: Color,
) {
    // The row holds a fixed 40 dp icon tile and a title column that takes the remaining width
    // through its weight.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Mode icon; drawable icons fill the tile without rounded corners
        Surface(
            modifier = Modifier.size(40.dp),
            shape = RoundedCornerShape(if (mode.iconDrawableResId != null) 0.dp else 8.dp),
            color = contentColor.copy(alpha = 0.12f),
        ) {
            // The tile's background is the content color at 12% alpha, so it also shifts during
            // the mode animation.
            ChatModeHeaderIcon(
                mode = mode,
                contentColor = contentColor,
            )
        }
        // Mode title and subtitle
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            // The title and the icon's content description resolve the same per-mode title string.
            Text(
                text = stringResource(id = mode.titleResId),
                style = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.SemiBold,
                color = contentColor,
            )
            // The subtitle is the animated content color at 70% alpha, which keeps it lighter than
            // the title.
            Text(
                text = stringResource(id = mode.subtitleResId),
                style = MaterialTheme.typography.bodySmall,
                color = contentColor.copy(alpha = 0.7f),
            )
        }
    }
}

@Composable
private fun ChatModeHeaderIcon(
    mode: ChatMode,
    contentColor: Color,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // The drawable check runs first, so a mode with both a drawable and a vector icon shows
        // only the drawable.
        if (mode.iconDrawableResId != null) {
            val painter = painterResource(id = mode.iconDrawableResId)
            // This content description picks the title string by mode rather than from
            // mode.titleResId.
            val cd = stringResource(
                id = when (mode) {
                    ChatMode.CHAT -> R.string.mode_chat_title
                    ChatMode.TEST -> R.string.mode_test_title
                    ChatMode.MEMORIZE -> R.string.mode_memorize_title
                },
            )
            // ColorFilter.tint recolors the drawable with the content color, and ContentScale.Fit
            // keeps its aspect ratio inside the tile.
            androidx.compose.foundation.Image(
                painter = painter,
                contentDescription = cd,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(contentColor),
            )
            // The early return skips the vector branch below.
            return
        }
        if (mode.icon != null) {
            val cd = stringResource(
                id = when (mode) {
                    ChatMode.CHAT -> R.string.mode_chat_title
                    ChatMode.TEST -> R.string.mode_test_title
                    ChatMode.MEMORIZE -> R.string.mode_memorize_title
                },
            )
            // At 20 dp the vector icon sits centered in the 40 dp tile by the Box's center
            // alignment.
            Icon(
                imageVector = mode.icon,
                contentDescription = cd,
                modifier = Modifier.size(20.dp),
                tint = contentColor,
            )
        }
    }
}
