/*
 * Shows the invite-friends screen. A Scaffold's top bar draws referralTitleContent and
 * referralBackContent, and back calls onBack. The body is a vertically scrolling column, padded
 * first by the Scaffold and then by 16 dp. It holds one full-width card in the theme's
 * primaryContainer colour, and referralBodyContent draws what is inside that card.
 */
package com.quaneno.app.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Invite friends: a card with the invitation text and the free-credits highlight.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReferralScreen(onBack: () -> Unit) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { referralTitleContent() },
                navigationIcon = { IconButton(onClick = onBack) { referralBackContent() } },
            )
        },
    ) { padding ->
        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(padding)
                .padding(16.dp),
        ) {
            // Only the container colour is set, so CardDefaults derives the card's content colour
            // from it.
            Card(
                Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer),
            ) {
                // this is the card's ColumnScope, so the body is laid out as a column inside the
                // card.
                referralBodyContent(this)
            }
        }
    }
}
