/*
 * Describes one overflow-menu entry: its text, optional image and badge, style type, enabled flag
 * and click callback.
 */
package com.quaneno.app.ui.components

import androidx.compose.ui.graphics.vector.ImageVector

data class AppOverflowAction(
    val id: String,
    val title: String,
    val subtitle: String? = null,
    val icon: ImageVector? = null,
    val iconUrl: String? = null,
    val badge: String? = null,
    val enabled: Boolean = true,
    val type: AppOverflowActionType = AppOverflowActionType.Normal,
    val onClick: () -> Unit
)
