package com.quaneno.app.ui.screens

import androidx.compose.ui.graphics.vector.ImageVector

/** Informational block (icon + localized strings). */
private data class SupportInfoItem(
    val icon: ImageVector,
    val titleRes: Int,
    val bodyRes: Int,
    val showComingSoonBadge: Boolean = false,
)
