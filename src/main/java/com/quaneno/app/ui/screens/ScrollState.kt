/*
 * Groups list scrolling, user intent, streaming status and the anchor message id.
 */
package com.quaneno.app.ui.screens

data class ScrollState(
    val scrolling: Boolean,
    val intent: UserScrollIntent,
    val streaming: Boolean,
    val anchorId: String?,
)
