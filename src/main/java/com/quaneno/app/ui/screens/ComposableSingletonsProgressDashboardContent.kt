/*
 * Keeps one shared composable that shows the localized inactive status as small label text in the
 * surface-variant color, with 6 dp of space on the left and right.
 */
package com.quaneno.app.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quaneno.app.R

/**
 * Composable singletons for ProgressDashboardContent.
 */
internal object ComposableSingletonsProgressDashboardContent {

    /**
     * Color and typography are read from MaterialTheme each time this runs, so the label follows
     * theme changes.
     */
    val inactiveStatusText: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.status_inactive),
            modifier = Modifier.padding(horizontal = 6.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall
        )
    }
}
