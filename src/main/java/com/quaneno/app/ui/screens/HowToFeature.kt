package com.quaneno.app.ui.screens

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * One entry of the how-to-use screen's feature list: an icon, a title and a body.
 */
data class HowToFeature(
    val icon: ImageVector,
    val title: String,
    val body: String,
)
