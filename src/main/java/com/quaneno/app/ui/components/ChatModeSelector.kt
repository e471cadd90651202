/*
 * Draws a horizontal bar that lets the user switch between chat modes: an info icon button
 * followed by one chip for each ChatMode value. The bar holds no selection state of its own; the
 * caller passes the current mode in and receives the tapped option through onModeSelected, so the
 * highlight only moves once the caller feeds the new mode back. Each chip animates its colours
 * toward a mode-specific Material container pair when selected and toward neutral surface colours
 * otherwise, and marks the selected label with a check prefix and bold text.
 */
package com.quaneno.app.ui.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.quaneno.app.ui.screens.ChatMode

@Composable
fun ChatModeSelector(
    mode: ChatMode,
    onModeSelected: (ChatMode) -> Unit,
    onInfoClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The contentDescription set on the Row describes the whole bar to accessibility services; the
    // chips and button inside keep their own semantics.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 8.dp)
            .semantics { contentDescription = "Learning mode selector" },
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The click is handed to ChatModeDismissLambda along with onInfoClick and 0. The button is
        // fixed at 40dp, so it never competes with the weighted chips for width.
        IconButton(
            onClick = { ChatModeDismissLambda(onInfoClick, 0).invoke() },
            modifier = Modifier.size(40.dp),
        ) {
            // The icon sets a null contentDescription, so it adds no spoken label of its own.
            Icon(
                imageVector = Icons.Outlined.Info,
                contentDescription = null,
            )
        }
        // Chips follow ChatMode's declaration order. Each has weight 1f, so they split the width
        // left after the 40dp button and 8dp gaps evenly. With three modes, each chip gets a third
        // of that width. An option counts as selected only when it equals the mode passed in.
        ChatMode.values().forEach { option ->
            ModeSelectorChip(
                mode = option,
                selected = option == mode,
                onClick = { onModeSelected(option) },
                modifier = Modifier.weight(1f),
            )
        }
    }
}

/** The info button; it opens the modes' explanations through onInfoClick. */
internal fun dismissChatModeSelector(onInfoClick: () -> Unit) = onInfoClick()

/**
 * Draws one mode chip. The selected look comes from two animated colours, a container colour and a
 * content colour that tints the label, icon and border.
 */
@Composable
private fun ModeSelectorChip(
    mode: ChatMode,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Animates over 200ms toward the mode's container colour when selected, or toward
    // surfaceVariant when not. The when must cover every ChatMode value, so adding a mode needs a
    // new branch here and in the content colour below.
    val containerColor by animateColorAsState(
        targetValue = if (selected) {
            when (mode) {
                ChatMode.CHAT -> MaterialTheme.colorScheme.primaryContainer
                ChatMode.TEST -> MaterialTheme.colorScheme.secondaryContainer
                ChatMode.MEMORIZE -> MaterialTheme.colorScheme.tertiaryContainer
            }
        } else {
            MaterialTheme.colorScheme.surfaceVariant
        },
        animationSpec = tween(durationMillis = 200),
        label = "chip_container",
    )
    // Tracks the container colour above with the matching "on" colour. It feeds the selected label
    // colour, the selected icon colour, the drawable's tint and a 70%-alpha selected border.
    val contentColor by animateColorAsState(
        targetValue = if (selected) {
            when (mode) {
                ChatMode.CHAT -> MaterialTheme.colorScheme.onPrimaryContainer
                ChatMode.TEST -> MaterialTheme.colorScheme.onSecondaryContainer
                ChatMode.MEMORIZE -> MaterialTheme.colorScheme.onTertiaryContainer
            }
        } else {
            MaterialTheme.colorScheme.onSurfaceVariant
        },
        animationSpec = tween(durationMillis = 200),
        label = "chip_content",
    )

    // Unselected chips use fixed half-transparent surfaceVariant and 60%-alpha onSurfaceVariant
    // colours. Only the selected slots take the animated values. The leading icon prefers the
    // drawable resource, tinted and drawn at 24dp. Failing that, it uses the vector icon at 16dp.
    // If neither is set, no icon is drawn. A selected label such as "Chat" is shown as "✓ Chat" in
    // bold labelMedium.
    FilterChip(
        selected = selected,
        onClick = onClick,
        label = {
            val label = stringResource(mode.titleResId)
            val displayLabel = if (selected) "✓ $label" else label
            Text(
                text = displayLabel,
                style = if (selected) {
                    MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Bold)
                } else {
                    MaterialTheme.typography.labelMedium
                },
            )
        },
        modifier = modifier,
        leadingIcon = {
            mode.iconDrawableResId?.let { iconResId ->
                Image(
                    painter = painterResource(iconResId),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    colorFilter = ColorFilter.tint(contentColor),
                )
            } ?: mode.icon?.let { icon ->
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                )
            }
        },
        shape = RoundedCornerShape(16.dp),
        colors = FilterChipDefaults.filterChipColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f),
            labelColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f),
            iconColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f),
            selectedContainerColor = containerColor,
            selectedLabelColor = contentColor,
            selectedLeadingIconColor = contentColor,
        ),
        border = FilterChipDefaults.filterChipBorder(
            enabled = true,
            selected = selected,
            borderColor = MaterialTheme.colorScheme.outline.copy(alpha = 0.2f),
            selectedBorderColor = contentColor.copy(alpha = 0.7f),
            borderWidth = 1.dp,
            selectedBorderWidth = 2.dp,
        ),
    )
}
