/*
 * Calls onExpand whenever a vertical drag moves upward, that is, when dragAmount is negative;
 * downward movement is ignored.
 */
package com.quaneno.app.ui.screens

import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class CollapsedComposerButtonDragHandler(
    private val onExpand: () -> Unit,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectVerticalDragGestures { change, dragAmount ->
            // Expand only when the user drags upward.
            if (dragAmount < 0f) {
                // This runs for every qualifying drag event, so onExpand may fire several times in
                // one gesture.
                onExpand()
            }
        }
    }
}
