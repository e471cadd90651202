/*
 * Builds the screen that explains the chat modes. ModeInfoScreen sets up a Scaffold whose title,
 * back icon and whole body are composable lambdas held in ComposableSingletonsModeInfoScreen; only
 * onBack is wired in per call. ModeInfoList lays out a lazy list inside the padding a Scaffold
 * gives its content, and registerModeEntries fills it with three items whose contents come from
 * the same holder. ModeInfoCard draws one mode from the texts and colours it is given and has no
 * state of its own.
 */
package com.quaneno.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * The learning modes explained: one card per chat mode (chat, test, memorize), reached from the
 * chat screen's mode info link.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ModeInfoScreen(onBack: () -> Unit) {
    // Scaffold content takes the inner padding as its parameter, so the prebuilt body lambda is
    // what receives the top bar's height.
    Scaffold(
        topBar = {
            TopAppBar(
                title = ComposableSingletonsModeInfoScreen.titleText,
                navigationIcon = { IconButton(onClick = onBack, content = ComposableSingletonsModeInfoScreen.backIcon) },
            )
        },
        content = ComposableSingletonsModeInfoScreen.modeInfoContent,
    )
}

/**
 * Draws a lazy list of the mode cards. The list sits inside the padding that a Scaffold gives its
 * content.
 */
@Composable
internal fun ModeInfoList(paddingValues: PaddingValues) {
    // Only the top and bottom insets are taken from paddingValues, each plus 16 dp; a 64 dp top
    // bar gives 80 dp above the first card. The sides stay a fixed 16 dp.
    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(
            start = 16.dp,
            top = paddingValues.calculateTopPadding() + 16.dp,
            end = 16.dp,
            bottom = paddingValues.calculateBottomPadding() + 16.dp,
        ),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The list holds exactly what this extension adds and nothing else.
        registerModeEntries()
    }
}

/** The three cards, in ChatMode's declaration order. */
internal fun LazyListScope.registerModeEntries() {
    // The items have no keys, so the list tells them apart by their position.
    item(content = ComposableSingletonsModeInfoScreen.chatModeCard)
    item(content = ComposableSingletonsModeInfoScreen.testModeCard)
    item(content = ComposableSingletonsModeInfoScreen.memorizeModeCard)
}

/**
 * One mode: its icon and title, the description, what it is best for and its points; the memorize
 * card adds the recitation title and points.
 */
@Composable
internal fun ModeInfoCard(
    mode: ChatMode,
    title: String,
    description: String,
    bestFor: String,
    points: List<String>,
    container: Color,
    onContainer: Color,
    recitationTitle: String? = null,
    recitationPoints: List<String>? = null,
) {
    // Text and Icon inside the card with no colour of their own take onContainer as their content
    // colour.
    Card(
        Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = container, contentColor = onContainer),
    ) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // A mode whose icon is null draws no icon, and its title starts the row. The icon
                // has no content description, so accessibility services read only the title.
                mode.icon?.let { Icon(it, contentDescription = null) }
                Text(title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
            }
            Text(description, style = MaterialTheme.typography.bodyMedium)
            Text(bestFor, style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.Medium)
            // Each point gets its own bulleted line, and an empty list adds none.
            points.forEach { Text("• $it", style = MaterialTheme.typography.bodySmall) }
            // Both recitation arguments are needed: if only one of them is given, neither is
            // shown.
            if (recitationTitle != null && recitationPoints != null) {
                Text(recitationTitle, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.SemiBold)
                recitationPoints.forEach { Text("• $it", style = MaterialTheme.typography.bodySmall) }
            }
        }
    }
}
