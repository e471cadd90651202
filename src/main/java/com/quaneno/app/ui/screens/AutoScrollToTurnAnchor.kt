/*
 * Scrolls the chat list to the current turn's anchor message once the list can show it. It maps
 * the anchor message to a list index with lazyIndexForMessage, then suspends until the list
 * reports enough items. Next it checks the anchor item's measured height. If the height is above
 * 48dp it scrolls at once; otherwise it waits up to 250 ms for a taller measurement. Both paths
 * end in scrollToTurnAnchorUserMessage.
 */
package com.quaneno.app.ui.screens

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.quaneno.app.data.MessageDto
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import scope.ChatScreenScope

private const val ANCHOR_HEIGHT_TIMEOUT_MS = 250L

/**
 * Returns the list's total item count, not an index of any item; the wait below compares this
 * count against a target.
 */
private fun getLayoutIndex(listState: LazyListState) = listState.layoutInfo.totalItemsCount

private suspend fun autoScrollToTurnAnchor(
    listState: LazyListState,
    density: Density,
    anchorScrollNonce: MutableIntState,
    uiState: State<ChatUiState>,
    messages: State<List<MessageDto>>,
    isResuming: Boolean,
    chatScreen: ChatScreenScope,
    anchorTopPaddingPx: Int,
    userHasManuallyScrolled: MutableState<Boolean>,
    userScrollIntent: MutableState<Boolean>,
) {
    val nonce = anchorScrollNonce.intValue
    // A nonce of 0 ends the call with no scroll.
    if (nonce == 0) return
    val anchorId = uiState.value.currentTurnAnchorMessageId ?: return
    val anchorIndex = messages.value.indexOfFirst { it.id == anchorId }
    // An anchor id that matches no loaded message also ends the call without scrolling.
    if (anchorIndex == -1) return

    val itemIndex = lazyIndexForMessage(isResuming, messages, uiState, anchorIndex)

    // Wait until the list holds enough items for the anchor to be laid out.
    val targetIndex = itemIndex + 2
    // With itemIndex 5 this suspends until totalItemsCount reaches 7; if it never does, the
    // coroutine stays suspended here until cancelled.
    snapshotFlow { getLayoutIndex(listState) }
        .first { it >= targetIndex }

    // Height of the anchor item if it is already visible, 0 otherwise.
    val measuredHeight = listState.layoutInfo.visibleItemsInfo
        .firstOrNull { it.index == itemIndex }?.size ?: 0

    // The 48dp threshold becomes density-dependent pixels, for example 96 px at density 2.0.
    val minVisibleHeight = with(density) { 48.dp.roundToPx() }
    // Strictly greater: an anchor that is not visible yields 0 and always takes the waiting path.
    if (measuredHeight > minVisibleHeight) {
        // The anchor item is already measured, so scroll to it right away.
        scrollToTurnAnchorUserMessage(
            chatScreen = chatScreen,
            listState = listState,
            anchorTopPaddingPx = anchorTopPaddingPx,
            userHasManuallyScrolled = userHasManuallyScrolled,
            userScrollIntent = userScrollIntent,
            uiState = uiState,
            messages = messages,
            isResuming = isResuming,
        )
        return
    }

    // Item hasn't been measured yet — wait briefly for measurement to arrive
    withTimeoutOrNull(ANCHOR_HEIGHT_TIMEOUT_MS) {
        // If the timeout expires first, withTimeoutOrNull returns null and execution still falls
        // through to the scroll below.
        snapshotFlow {
            listState.layoutInfo.visibleItemsInfo
                .firstOrNull { it.index == itemIndex }?.size ?: 0
        }.first { it > minVisibleHeight }
    }

    // Runs whether or not a large enough height arrived within the timeout.
    scrollToTurnAnchorUserMessage(
        chatScreen = chatScreen,
        listState = listState,
        anchorTopPaddingPx = anchorTopPaddingPx,
        userHasManuallyScrolled = userHasManuallyScrolled,
        userScrollIntent = userScrollIntent,
        uiState = uiState,
        messages = messages,
        isResuming = isResuming,
    )
}
