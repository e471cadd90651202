/*
 * Reports whether a count has reached a minimum, with equality counting.
 */
package com.quaneno.app.ui.screens

internal fun Int.hasReachedMinItemCount(minItemCount: Int): Boolean = this >= minItemCount
