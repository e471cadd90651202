/*
 * Stores the icon slots for the progress dashboard screen as lambdas created once in a single
 * object. Each icon resolves its content description from string resources when it is composed, so
 * the description follows the current locale.
 */
package com.quaneno.app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quaneno.app.R

/**
 * Composable singletons for ProgressDashboardScreen.
 */
internal object ComposableSingletonsProgressDashboardScreen {

    /**
     * Uses the same back arrow as backIcon but a different content description, so accessibility
     * services announce cancelling the edit instead of going back.
     */
    val cancelEditIcon: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.progress_edit_cancel))
    }

    val backIcon: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
    }

    /**
     * Only this icon sets a tint, onSurfaceVariant. The other icons keep Icon's default tint.
     */
    val infoIcon: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Info,
            contentDescription = stringResource(R.string.progress_info_title),
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }

    val editIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.Edit, contentDescription = stringResource(R.string.progress_edit_title))
    }
}
