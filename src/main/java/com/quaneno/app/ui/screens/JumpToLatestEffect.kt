/*
 * A suspending wrapper that passes the list state and manual-scroll flag unchanged to
 * jumpToLatest, adding no logic.
 */
package com.quaneno.app.ui.screens

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

private suspend fun jumpToLatestEffect(
    listState: LazyListState,
    userHasManuallyScrolled: MutableState<Boolean>,
) {
    jumpToLatest(listState = listState, userHasManuallyScrolled = userHasManuallyScrolled)
}
