/*
 * Draws a 48dp overflow icon button with a 40dp circular backdrop that fades in while active is
 * true, and plays a haptic pulse before passing each click on. The caller owns both the active
 * flag and the click handler; the component only reflects the flag visually and never changes it.
 */
package com.quaneno.app.ui.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp

@Composable
fun OverflowMenuTrigger(
        active: Boolean,
        onClick: () -> Unit,
        contentDescription: String,
        modifier: Modifier = Modifier
) {
    val hapticFeedback = LocalHapticFeedback.current
    val colorScheme = MaterialTheme.colorScheme
    // Animates between primaryContainer at 55% alpha and a fully transparent surface color, so
    // toggling active cross-fades the highlight instead of snapping it.
    val openAccentBg by
            animateColorAsState(
                    targetValue =
                            if (active) {
                                colorScheme.primaryContainer.copy(alpha = 0.55f)
                            } else {
                                // Alpha 0 keeps the target a real color, so the fade goes toward
                                // transparency rather than dropping the backdrop at once.
                                colorScheme.surface.copy(alpha = 0f)
                            },
                    label = "overflowTriggerBg"
            )

    // Box stacks its children in order, so the Surface declared first is drawn behind the
    // IconButton, and both are centered in the 48dp box.
    Box(modifier = modifier.size(48.dp), contentAlignment = Alignment.Center) {
        // Circular highlight behind the icon while active
        Surface(
                shape = CircleShape,
                color = openAccentBg,
                tonalElevation = if (active) 1.dp else 0.dp,
                modifier = Modifier.size(40.dp)
        ) {}

        // The haptic pulse plays first and the caller's handler runs after it, on every click
        // whether or not the trigger is active.
        IconButton(
                onClick = {
                    hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                    onClick()
                }
        ) {
            Icon(
                    imageVector = Icons.Filled.MoreVert,
                    contentDescription = contentDescription
            )
        }
    }
}
