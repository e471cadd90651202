/*
 * Draws the contact screen as a scrolling list with three parts: a hero card, a section header,
 * and a card whose button opens the help book's chat. The screen keeps the view model's state as a
 * State object, so the button's enabled flag follows the help book's arrival. The click handler
 * reads that state again at click time. The hero card and the header are internal, so other
 * screens of the module can use them.
 */
package com.quaneno.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.quaneno.app.R
import com.quaneno.app.ui.viewmodels.ContactUsUiState
import com.quaneno.app.ui.viewmodels.ContactUsViewModel
import java.util.UUID

/**
 * Contact us: the hero card, then the support chat section whose button opens the help book's
 * chat once the view model has loaded it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ContactUsScreen(
    onBack: () -> Unit,
    onOpenHelpChat: (UUID) -> Unit,
    viewModel: ContactUsViewModel = hiltViewModel(),
) {
    // The State itself is kept rather than its value, so openHelpBook reads the book that is
    // current at the moment of the click.
    val uiState = viewModel.uiState.collectAsState()
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.menu_contact_us_title)) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        // The back arrow is auto-mirrored, so it points the other way in
                        // right-to-left layouts.
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.cd_back))
                    }
                },
            )
        },
    ) { padding ->
        LazyColumn(
            Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Each block is its own lazy item, so the list scrolls when the text outgrows the
            // screen.
            item { SupportHeroCard(stringResource(R.string.contact_us_intro), stringResource(R.string.contact_us_hero_body)) }
            item { SupportSectionHeader(stringResource(R.string.contact_us_section_chat)) }
            item {
                // The button waits for the help book; without it there is no chat to open.
                SupportChatCta(
                    onClick = { openHelpBook(uiState, onOpenHelpChat) },
                    enabled = uiState.value.helpBook != null,
                )
            }
        }
    }
}

/** Opens the help book's chat; does nothing while the book is not loaded. */
private fun openHelpBook(state: State<ContactUsUiState>, onOpenHelpChat: (UUID) -> Unit) {
    // The book's id must be a UUID string. Otherwise UUID.fromString throws
    // IllegalArgumentException, and nothing here catches it.
    state.value.helpBook?.let { onOpenHelpChat(UUID.fromString(it.id)) }
}

/** The contact screen's hero card, the how-to screen's HeroCard. */
@Composable
internal fun SupportHeroCard(title: String, body: String) = HeroCard(title, body)

/**
 * A semibold titleMedium header with extra space above it, separating the sections of the support
 * list.
 */
@Composable
internal fun SupportSectionHeader(title: String) {
    Text(
        title,
        Modifier.padding(top = 8.dp),
        style = MaterialTheme.typography.titleMedium,
        fontWeight = FontWeight.SemiBold,
    )
}

/**
 * The support chat card: a prompt text above a button, both inset 14 dp from the card's sides.
 */
@Composable
private fun SupportChatCta(onClick: () -> Unit, enabled: Boolean) {
    Card(Modifier.fillMaxWidth()) {
        // Only bottom padding here, since the text adds its own 10 dp above and below.
        Column(Modifier.padding(bottom = 14.dp)) {
            Text(
                stringResource(R.string.contact_us_ask_body),
                Modifier.padding(horizontal = 14.dp, vertical = 10.dp),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium,
            )
            Button(onClick = onClick, enabled = enabled, modifier = Modifier.padding(horizontal = 14.dp)) {
                // The icon is decorative next to the label, so it has no content description. Its
                // 8 dp end padding spaces it from the text.
                Icon(Icons.AutoMirrored.Filled.Chat, contentDescription = null, modifier = Modifier.padding(end = 8.dp))
                Text(stringResource(R.string.contact_us_ask_button))
            }
        }
    }
}
