/*
 * Scrolls the chat list once to its last item on first load. It skips this when the scroll was
 * already done, when there are no messages, or while the current turn is streaming. It waits for
 * the list to report items, then pauses 200 ms so the layout can settle. The shared flag is set
 * only after a successful scroll, so a failed attempt can run again on a later call.
 */
package com.quaneno.app.ui.screens

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import app.chat.logChatError

internal suspend fun scrollToLastItemOnInitialLoad(
    listState: LazyListState,
    hasPerformedInitialScroll: MutableState<Boolean>,
    messages: State<List<*>>,
    uiState: State<ChatUiState>,
) {
    if (hasPerformedInitialScroll.value) {
        return
    }
    
    if (messages.value.isEmpty()) {
        return
    }
    
    if (uiState.value.isCurrentTurnStreaming()) {
        return
    }
    
    // Wait until the list reports items, then give the layout time to settle.
    snapshotFlow { listState.getItemCount() }.first { count ->
        count > 0
    }
    
    delay(200)
    
    val itemCount = listState.layoutInfo.totalItemsCount
    // The count is read again after the delay, so an emptied list gives -1 and returns; 5 items
    // give index 4.
    val lastIndex = itemCount - 1
    if (lastIndex < 0) {
        return
    }
    
    try {
        listState.scrollToItem(lastIndex, 0)
        hasPerformedInitialScroll.value = true
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        logChatError(
            source = "initial.scroll",
            throwable = e,
            context = mapOf("lastIndex" to lastIndex),
        )
    }
}

private fun LazyListState.getItemCount(): Int {
    return layoutInfo.totalItemsCount
}
