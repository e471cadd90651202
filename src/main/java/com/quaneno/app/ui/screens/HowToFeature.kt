package com.quaneno.app.ui.screens

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Private at top level, so usable only within this file.
 */
private data class HowToFeature(
    val icon: ImageVector,
    val title: String,
    val body: String,
)
