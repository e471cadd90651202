/*
 * Re-scrolls to the turn anchor when the list viewport grows sharply. Each emitted height is
 * compared with the previous height, which is held in an IntRef shared with the caller that seeded
 * it. If the height grew by more than 200 px and the user has not scrolled manually, it waits 150
 * ms and then calls scrollToTurnAnchorUserMessage.
 */
package com.quaneno.app.ui.screens

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.quaneno.app.data.MessageDto
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import scope.ChatScreenScope

internal class ViewportHeightCollector(
    private val previousViewportHeight: Ref.IntRef,
    private val userHasManuallyScrolled: MutableState<Boolean>,
    private val chatScreen: ChatScreenScope,
    private val listState: LazyListState,
    private val anchorTopPaddingPx: Int,
    private val userScrollIntent: MutableState<Boolean>,
    private val uiState: State<ChatUiState>,
    private val messages: State<List<MessageDto>>,
    private val isResuming: Boolean,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        val current = value
        val previous = previousViewportHeight.element
        val delta = current - previous
        // Only act when the viewport grew by more than 200px and the user
        // has not scrolled manually.
        if (delta > 200 && !userHasManuallyScrolled.value) {
            // While this delay runs, emit stays suspended, so the next height is not handled until
            // the scroll finishes.
            delay(150)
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
        // The baseline updates on every emission, including shrinks, so each delta compares
        // consecutive values: 600→900 scrolls, while 900→1000 does not.
        previousViewportHeight.element = current
    }
}
