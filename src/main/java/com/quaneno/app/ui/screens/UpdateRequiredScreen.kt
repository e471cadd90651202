/*
 * Shows a blocking update notice built from a ConfigResponse. It reads the saved locale tag from
 * AppPreferencesDataStore to pick the Arabic or English update message. It then shows the
 * installed version name next to the required minimum. A Play Store button appears only when a URL
 * is configured, and openUrl opens that URL with a VIEW intent.
 */
package com.quaneno.app.ui.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quaneno.app.BuildConfig
import com.quaneno.app.R
import com.quaneno.app.data.AppPreferencesDataStore
import com.quaneno.app.data.ConfigResponse

@Composable
fun UpdateRequiredScreen(response: ConfigResponse) {
    val context = LocalContext.current
    // remember keeps one data store wrapper across recompositions instead of building a new one
    // each time.
    val prefs = remember { AppPreferencesDataStore(context) }
    val tag by prefs.localeTag.collectAsState(initial = "ar")
    // Before the flow emits, or when it emits null, the tag falls back to "ar", so Arabic is the
    // default. Any tag starting with "ar", such as "ar-EG", counts as Arabic.
    val isArabic = (tag ?: "ar").startsWith("ar")
    // Trimming means a URL that is only whitespace becomes empty and hides the button further
    // down.
    val url = response.playStoreUrl.trim()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            stringResource(R.string.update_required_title),
            style = MaterialTheme.typography.headlineSmall,
        )
        Spacer(Modifier.height(12.dp))
        val primary =
            if (isArabic) response.updateMessageAr else response.updateMessageEn
        Text(
            primary,
            style = MaterialTheme.typography.bodyLarge,
            modifier = Modifier.padding(bottom = 8.dp),
        )

        // In English mode, the Arabic message is added below the English one when it isn't blank.
        // In Arabic mode, only the Arabic text appears.
        if (!isArabic && response.updateMessageAr.isNotBlank()) {
            Text(
                response.updateMessageAr,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        Spacer(Modifier.height(8.dp))
        // The format string gets the installed version name first and the required minimum second.
        Text(
            stringResource(
                R.string.update_version_line,
                BuildConfig.VERSION_NAME,
                response.minAndroidVersionName
            ),
            style = MaterialTheme.typography.labelMedium,
        )
        Spacer(Modifier.height(24.dp))
        if (url.isNotEmpty()) {
            Button(
                onClick = { openUrl(context, url) },
                modifier = Modifier.fillMaxWidth(1f),
            ) {
                Text(stringResource(R.string.update_play_store))
            }
        }
    }
}

private fun openUrl(
    context: android.content.Context,
    url: String,
) {
    // runCatching swallows any exception from startActivity, such as when no app can handle the
    // URL. The tap then does nothing instead of crashing the screen.
    runCatching {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(url)),
        )
    }
}
