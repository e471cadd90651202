/*
 * Builds the app's dropdown menu from a list of action groups. AppOverflowMenu draws the optional
 * header through menuHeaderContent, then walks the groups in order, drawing a divider, the group's
 * optional title and one OverflowActionItem per action. Every item gets the same onDismiss, so the
 * caller's expanded flag is the only open state: outside taps and chosen entries both clear it
 * through that callback.
 */
package com.quaneno.app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Badge
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/**
 * The app's overflow menu: a header (title and subtitle), then each group under its title, groups
 * split by dividers. Choosing an entry closes the menu, then runs the entry's action.
 */
@Composable
fun AppOverflowMenu(
    expanded: Boolean,
    onDismiss: () -> Unit,
    title: String,
    subtitle: String,
    groups: List<AppOverflowActionGroup>,
    modifier: Modifier = Modifier,
) {
    DropdownMenu(expanded = expanded, onDismissRequest = onDismiss, modifier = modifier) {
        menuHeaderContent(title, subtitle)
        // Groups appear in list order; with a blank header and three groups, dividers come before
        // the second and third only, two in all.
        groups.forEachIndexed { index, group ->
            // Dividers split the groups, and the header from the first one when there is a header.
            if (index > 0 || title.isNotBlank() || subtitle.isNotBlank()) HorizontalDivider()
            // A null group title puts the actions directly under the divider.
            group.title?.let { groupTitle ->
                Text(
                    groupTitle,
                    style = MaterialTheme.typography.labelMedium,
                    color = MaterialTheme.colorScheme.primary,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                )
            }
            // Each row closes the menu through the same onDismiss that DropdownMenu calls for
            // outside taps.
            group.actions.forEach { action -> OverflowActionItem(action, onDismiss) }
        }
    }
}

@Composable
private fun menuHeaderContent(title: String, subtitle: String) {
    // A blank header is left out, so the first group starts the menu.
    if (title.isBlank() && subtitle.isBlank()) return
    Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        if (title.isNotBlank()) Text(title, style = MaterialTheme.typography.titleSmall)
        if (subtitle.isNotBlank()) {
            Text(subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

@Composable
private fun OverflowActionItem(action: AppOverflowAction, onDismiss: () -> Unit) {
    // Normal keeps Color.Unspecified, so the title takes the menu's default content color; the
    // other two types tint only the title, not the subtitle or icon.
    val titleColor = when (action.type) {
        AppOverflowActionType.Normal -> Color.Unspecified
        AppOverflowActionType.Highlight -> MaterialTheme.colorScheme.primary
        AppOverflowActionType.Destructive -> MaterialTheme.colorScheme.error
    }
    // Copied into locals so the null checks below smart-cast them inside the slot lambdas.
    val icon = action.icon
    val iconUrl = action.iconUrl
    val badge = action.badge
    DropdownMenuItem(
        text = {
            Column {
                Text(action.title, color = titleColor)
                action.subtitle?.let { subtitle ->
                    Text(subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }
        },
        onClick = {
            onDismiss()
            action.onClick()
        },
        leadingIcon = when {
            // An icon wins over iconUrl; with neither, the item has no leading slot.
            icon != null -> {
                { Icon(icon, contentDescription = null) }
            }
            // A remote picture loads through Coil, clipped to a 24dp circle.
            iconUrl != null -> {
                { AsyncImage(model = iconUrl, contentDescription = null, modifier = Modifier.size(24.dp).clip(CircleShape)) }
            }
            else -> null
        },
        trailingIcon = badge?.let { label -> { Badge { Text(label) } } },
        enabled = action.enabled,
    )
}
