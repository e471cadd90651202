/*
 * Checks that a measured list item is strictly taller than a minimum.
 */
package com.quaneno.app.ui.screens

import androidx.compose.foundation.lazy.LazyListItemInfo

internal fun LazyListItemInfo.isItemHeightReady(minHeightPx: Int): Boolean =
    size > minHeightPx
