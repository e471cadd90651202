/*
 * Loads a remote image with Coil from iconUrl and shows it as a square, rounded tile, fitted
 * without cropping. While the image loads, a plain tinted box takes its place. If loading fails,
 * the same box shows a centred book icon, so the tile keeps its footprint in every state.
 */
package com.quaneno.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage

/**
 * size is in dp and sizes the image and both placeholders alike; the default 48 gives a 48 by 48
 * dp tile.
 */
@Composable
fun BookCoverIcon(
    iconUrl: String,
    modifier: Modifier = Modifier,
    size: Int = 48
) {
    // One shape is shared by the image clip and both placeholder boxes so their corners match.
    val shape = RoundedCornerShape(12.dp)
    // The surfaceVariant background under the image fills any margins that ContentScale.Fit
    // leaves.
    SubcomposeAsyncImage(
        model = iconUrl,
        contentDescription = null,
        modifier = modifier
            .size(size.dp)
            .clip(shape)
            .background(MaterialTheme.colorScheme.surfaceVariant),
        loading = {
            // Plain tinted box while the cover loads
            Box(
                modifier = Modifier
                    .size(size.dp)
                    .clip(shape)
                    .background(MaterialTheme.colorScheme.surfaceVariant)
            )
        },
        error = {
            Box(
                modifier = Modifier
                    .size(size.dp)
                    .clip(shape)
                    .background(MaterialTheme.colorScheme.surfaceVariant),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.MenuBook,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        },
        contentScale = ContentScale.Fit
    )
}
