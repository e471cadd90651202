/** The exam sheet's header card and the screen shown in place of an exam that fails validation. */
package com.quaneno.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.quaneno.app.R

/**
 * Title, description (when not blank), question count and, once sent, the "Submitted" badge.
 */
@Composable
internal fun ExamHeaderCard(title: String, description: String, questionCount: Int, isSubmitted: Boolean) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(title, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
            if (description.isNotBlank()) {
                Text(description, style = MaterialTheme.typography.bodyMedium)
            }
            Text(
                stringResource(R.string.exam_question_count, questionCount),
                style = MaterialTheme.typography.labelLarge,
            )
            if (isSubmitted) {
                SubmittedBadge()
            }
        }
    }
}

@Composable
private fun SubmittedBadge() {
    Surface(shape = MaterialTheme.shapes.small, color = MaterialTheme.colorScheme.surface) {
        // The icon tint and the text share the primary colour.
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(Icons.Filled.CheckCircle, null, Modifier.size(16.dp), tint = MaterialTheme.colorScheme.primary)
            Text(
                stringResource(R.string.exam_submitted),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelLarge,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

/**
 * Shown when the exam's data does not pass validation: the title bar and a way back to the chat.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MalformedExamScreen(onBack: () -> Unit) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = ComposableSingletonsExamScreenKt.topBarTitle,
                navigationIcon = { IconButton(onClick = onBack, content = ComposableSingletonsExamScreenKt.backIcon) },
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            TextButton(onClick = onBack) { Text(stringResource(R.string.back)) }
        }
    }
}
