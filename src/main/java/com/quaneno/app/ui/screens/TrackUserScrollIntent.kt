/*
 * Collects scroll snapshots, copies the detected intent into shared state and decides when the
 * user counts as having scrolled away manually. When there is no streaming turn with an anchor,
 * the flag is cleared only while resting at the bottom. During streaming, scrolling into history
 * sets the flag, while reaching the bottom or stopping a gesture there clears it.
 */
package com.quaneno.app.ui.screens

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow

internal suspend fun trackUserScrollIntent(
    listState: LazyListState,
    uiState: State<ChatUiState>,
    userScrollIntent: MutableState<UserScrollIntent>,
    userHasManuallyScrolled: MutableState<Boolean>,
) {
    // Carries the previous snapshot's scrolling state between collect calls, so the code can tell
    // when a gesture has just come to rest.
    val wasScrolling = object { var value = false }
    snapshotFlow { captureScrollState(listState, uiState) }.collect { snapshot ->
        userScrollIntent.value = snapshot.intent
        
        if (!snapshot.streaming || snapshot.anchorId == null) {
            if (!snapshot.scrolling && snapshot.intent is UserScrollIntent.AtBottom) {
                userHasManuallyScrolled.value
                userHasManuallyScrolled.value = false
            }
            wasScrolling.value = snapshot.scrolling
            return@collect
        }
        
        when {
            snapshot.scrolling -> {
                when (snapshot.intent) {
                    is UserScrollIntent.ReadingHistory -> {
                        userHasManuallyScrolled.value = true
                    }
                    is UserScrollIntent.NearBottom -> {
                    }
                    is UserScrollIntent.AtBottom -> {
                        userHasManuallyScrolled.value
                        userHasManuallyScrolled.value = false
                    }
                }
            }
            else -> {
                // A scroll gesture that came to rest at the bottom resumes following the stream.
                if (wasScrolling.value && snapshot.intent is UserScrollIntent.AtBottom) {
                    userHasManuallyScrolled.value = false
                }
            }
        }
        // This is updated after the checks so the next snapshot compares against this one.
        wasScrolling.value = snapshot.scrolling
    }
}

/**
 * snapshotFlow emits only when this data class is unequal to the last one, so repeated identical
 * states are skipped.
 */
private fun captureScrollState(listState: LazyListState, uiState: State<ChatUiState>): ScrollState {
    return ScrollState(
        scrolling = listState.isScrollInProgress,
        intent = listState.detectScrollIntent(),
        streaming = uiState.value.isCurrentTurnStreaming(),
        anchorId = uiState.value.currentTurnAnchorMessageId,
    )
}
