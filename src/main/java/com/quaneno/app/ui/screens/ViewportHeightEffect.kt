/*
 * While the current turn is streaming and has an anchor, this effect watches the list's viewport
 * height and hands each value to ViewportHeightCollector. The shared IntRef is seeded with the
 * starting height, so the first emission gives a delta of zero and never scrolls.
 */
package com.quaneno.app.ui.screens

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import com.quaneno.app.data.MessageDto
import kotlin.jvm.internal.Ref
import scope.ChatScreenScope

/**
 * Viewport height is the end offset minus the start offset; for example, offsets 0 and 1800 give
 * 1800.
 */
private fun getViewportHeight(listState: LazyListState) =
    listState.layoutInfo.viewportEndOffset - listState.layoutInfo.viewportStartOffset

private suspend fun viewportHeightEffect(
    listState: LazyListState,
    uiState: State<ChatUiState>,
    userHasManuallyScrolled: MutableState<Boolean>,
    chatScreen: ChatScreenScope,
    anchorTopPaddingPx: Int,
    userScrollIntent: MutableState<Boolean>,
    messages: State<List<MessageDto>>,
    isResuming: Boolean,
) {
    // These conditions are checked only once, at entry. After that, collection runs until the
    // coroutine is cancelled, even if streaming stops.
    if (!uiState.value.isCurrentTurnStreaming || uiState.value.currentTurnAnchorMessageId == null) return
    // A mutable box lets the collector update the baseline that this function created.
    val previousHeight = Ref.IntRef().apply { element = getViewportHeight(listState) }
    snapshotFlow {
        getViewportHeight(listState)
    }.collect(
        ViewportHeightCollector(
            previousViewportHeight = previousHeight,
            userHasManuallyScrolled = userHasManuallyScrolled,
            chatScreen = chatScreen,
            listState = listState,
            anchorTopPaddingPx = anchorTopPaddingPx,
            userScrollIntent = userScrollIntent,
            uiState = uiState,
            messages = messages,
            isResuming = isResuming,
        )
    )
}
