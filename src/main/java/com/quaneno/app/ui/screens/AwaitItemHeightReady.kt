/*
 * Suspends until the list lays out the item at the given index taller than a pixel threshold, then
 * returns its layout info.
 */
package com.quaneno.app.ui.screens

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

internal suspend fun awaitItemHeightReady(
    listState: LazyListState,
    lazyIndex: Int,
    minHeightPx: Int,
): LazyListItemInfo? {
    // snapshotFlow reruns the lookup on each layout change; offscreen nulls are dropped, and it
    // waits until, say, size 1 beats minHeightPx 0.
    return snapshotFlow {
            listState.findVisibleItem(lazyIndex)
        }
        .filterNotNull()
        .first { item -> item.isItemHeightReady(minHeightPx) }
}

/**
 * Scans only the visible items, so an index that is off screen or not yet composed yields null.
 */
private fun LazyListState.findVisibleItem(index: Int): LazyListItemInfo? {
    for (item in layoutInfo.visibleItemsInfo) {
        if (item.index == index) {
            return item
        }
    }
    return null
}
