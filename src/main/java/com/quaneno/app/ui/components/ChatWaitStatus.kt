/*
 * Shows a small status line while the user waits on a chat reply, cycling through a short fixed
 * sequence of messages. rememberRotatingWaitMessage builds that sequence: an optional first
 * message, then at most three from a string array, with duplicates removed. While active, it
 * advances one step every 6.5 seconds and stops on the last message. ChatWaitStatusLabel
 * cross-fades the Text each time the returned string changes.
 */
package com.quaneno.app.ui.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quaneno.app.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

@Composable
fun ChatWaitStatusLabel(
    visible: Boolean,
    isInitialWait: Boolean,
    modifier: Modifier = Modifier,
) {
    // visible only drives the rotation. The label is composed and drawn either way, showing the
    // first message when visible is false.
    val waitMessage = rememberRotatingWaitMessage(
        active = visible,
        includeInitialMessage = isInitialWait,
    )
    // Phases are de-duplicated, so each step changes the string and triggers a fade.
    AnimatedContent(
        targetState = waitMessage,
        modifier = modifier,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = "chatWaitStatus",
    ) { message ->
        Text(
            text = message,
            modifier = Modifier.padding(vertical = 2.dp),
            textAlign = TextAlign.Start,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall.copy(
                fontWeight = FontWeight.Medium,
                fontSize = 11.sp,
                lineHeightStyle = LineHeightStyle(
                    alignment = LineHeightStyle.Alignment.Center,
                    trim = LineHeightStyle.Trim.None,
                ),
                fontFeatureSettings = "tnum",
                letterSpacing = 0.sp,
            ),
        )
    }
}

/**
 * Delay between consecutive wait messages.
 */
private const val WAIT_MESSAGE_INTERVAL_MS = 6_500L

/**
 * Maximum number of messages taken from R.array.chat_wait_messages.
 */
private const val MAX_WAIT_MESSAGE_CHANGES = 3

@Composable
fun rememberRotatingWaitMessage(
    active: Boolean,
    includeInitialMessage: Boolean = false,
): String {
    val initialMessage = stringResource(R.string.chat_reading_photo)
    // A fresh list is read on every recomposition. List equality is by content, so the remember
    // below keeps its cached phases while the array's contents stay the same.
    val rotatingMessages = LocalResources.current.getStringArray(R.array.chat_wait_messages).toList()
    val phases = remember(includeInitialMessage, rotatingMessages) {
        val base = mutableListOf<String>()
        if (includeInitialMessage) {
            base.add(initialMessage)
        }
        // Only the first MAX_WAIT_MESSAGE_CHANGES messages of the array are shown.
        base.addAll(rotatingMessages.take(MAX_WAIT_MESSAGE_CHANGES))
        // Keeps the first occurrence of each message, so an initial message repeated in the array
        // appears only once.
        base.distinct()
    }
    // Keyed on active, so toggling it starts a fresh counter at 0.
    var phaseIndex by remember(active) { mutableIntStateOf(0) }

    LaunchedEffect(active, phases) {
        if (!active) {
            phaseIndex = 0
        } else {
            phaseIndex = 0
            // Example: with the initial message and three array entries there are four phases. The
            // last index is 3, reached after 3 × 6.5s = 19.5s, and the message then stays put. An
            // empty list gives -1, clamped to 0, so the loop is skipped.
            val lastPhaseIndex = phases.lastIndex.coerceAtLeast(0)
            // The effect is cancelled and restarted whenever active or phases change, which resets
            // the sequence.
            while (isActive && phaseIndex < lastPhaseIndex) {
                delay(WAIT_MESSAGE_INTERVAL_MS)
                phaseIndex++
            }
        }
    }

    // If there are no phases at all, this returns an empty string.
    return phases.getOrElse(phaseIndex) { phases.firstOrNull().orEmpty() }
}
