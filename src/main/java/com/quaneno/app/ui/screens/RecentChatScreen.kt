/*
 * Shows the recent chat sessions. RecentChatScreen collects the view model's state and hands the
 * State object down through buildScreenContent and buildSessionsContent, and each of them reads
 * .value where it draws. The pull-to-refresh box shows isRefreshing and sends its refresh request
 * back to the view model. Inside the box, the sessions list picks one of three views: a spinner,
 * an empty state, or a lazy list keyed by session id. In the lazy list, each row parses the book
 * and session ids into UUIDs for onOpenSession.
 */
package com.quaneno.app.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.quaneno.app.R
import com.quaneno.app.data.RecentChatSessionDto
import com.quaneno.app.ui.components.BookCoverIcon
import com.quaneno.app.ui.components.EmptyState
import com.quaneno.app.ui.viewmodels.RecentChatUiState
import com.quaneno.app.ui.viewmodels.RecentChatViewModel
import java.util.UUID

/**
 * The student's recent chat sessions, newest first: each row shows the book, the last message and
 * when it was sent, and opens that session (onOpenSession(bookId, sessionId)). Pull to refresh
 * reloads the list.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RecentChatScreen(
    onBack: () -> Unit,
    onOpenSession: (UUID, UUID) -> Unit,
    viewModel: RecentChatViewModel = hiltViewModel(),
) {
    // The State itself is passed on, not its value, so the helpers read the current value when
    // they draw.
    val uiState = viewModel.uiState.collectAsState()
    Scaffold(
        topBar = {
            TopAppBar(
                title = { recentChatTitleContent() },
                navigationIcon = { IconButton(onClick = onBack) { recentChatBackContent() } },
            )
        },
    ) { padding ->
        buildScreenContent(viewModel, uiState, onBack, onOpenSession, padding)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun buildScreenContent(
    viewModel: RecentChatViewModel,
    uiState: State<RecentChatUiState>,
    onNewChat: () -> Unit,
    onOpenSession: (UUID, UUID) -> Unit,
    padding: PaddingValues,
) {
    // The Scaffold padding goes on the box, so both the pull indicator and the list start below
    // the top bar.
    PullToRefreshBox(
        isRefreshing = uiState.value.isRefreshing,
        onRefresh = { ScreenViewModelAction(viewModel, 3).invoke() },
        modifier = Modifier.fillMaxSize().padding(padding),
    ) {
        buildSessionsContent(uiState, onNewChat, onOpenSession)
    }
}

@Composable
private fun BoxScope.buildSessionsContent(
    uiState: State<RecentChatUiState>,
    onNewChat: () -> Unit,
    onOpenSession: (UUID, UUID) -> Unit,
) {
    // The state is read once here, so the session list and its error come from the same snapshot.
    val state = uiState.value
    val sessions = state.sessions
    when {
        // A null session list shows a spinner. The BoxScope receiver is what lets it be centred in
        // the pull box.
        sessions == null -> CircularProgressIndicator(Modifier.align(Alignment.Center))
        // An empty list after a failure shows the error; without one, the invitation to start.
        sessions.isEmpty() -> EmptyState(
            title = stringResource(R.string.recent_chat_empty_title),
            subtitle = state.error ?: stringResource(R.string.recent_chat_empty_subtitle),
            modifier = Modifier.fillMaxSize(),
            icon = Icons.AutoMirrored.Filled.Chat,
            actionLabel = stringResource(R.string.recent_chat_new),
            onAction = onNewChat,
        )
        else -> LazyColumn(Modifier.fillMaxSize()) { recentChatListContent(sessions, onOpenSession) }
    }
}

private fun LazyListScope.recentChatListContent(
    sessions: List<RecentChatSessionDto>,
    onOpenSession: (UUID, UUID) -> Unit,
) {
    // Keying rows by session id keeps each row tied to its session when the list reorders. Lazy
    // lists need unique keys, so two entries with the same session id would fail at runtime. One
    // content type for every row lets any row be reused for another.
    items(sessions, key = ::sessionKeyOf, contentType = ::contentTypeOf) { session ->
        // A non-blank Arabic title wins, as for the chat's own title.
        val title = session.bookTitleAr.takeIf { it.isNotBlank() } ?: session.bookTitle
        // clickable comes before padding, so the whole padded row is the tap target.
        // UUID.fromString throws IllegalArgumentException on a malformed id, and it runs only when
        // the row is tapped.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onOpenSession(UUID.fromString(session.bookId), UUID.fromString(session.sessionId)) }
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            BookCoverIcon(session.iconUrl)
            // Weight 1 gives the text the width left beside the cover, which is what lets long
            // titles end in an ellipsis.
            Column(Modifier.weight(1f)) { buildSessionRowContent(session, title) }
        }
        // A divider follows every row, the last one included.
        HorizontalDivider()
    }
}

@Composable
private fun ColumnScope.buildSessionRowContent(session: RecentChatSessionDto, title: String) {
    Text(title, style = MaterialTheme.typography.titleSmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
    // A blank preview draws nothing, and the row is then just the title and the time.
    if (session.preview.isNotBlank()) {
        Text(
            session.preview,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
    // The server's ISO timestamp, shortened to date and minutes ("2025-03-01 14:05").
    Text(
        session.updatedAt.take(16).replace('T', ' '),
        style = MaterialTheme.typography.labelSmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}

/**
 * The key is the session id string as the server sends it, without parsing.
 */
private fun sessionKeyOf(session: RecentChatSessionDto): Any = session.sessionId

/**
 * Every row shares one content type, because all rows have the same layout.
 */
private fun contentTypeOf(session: RecentChatSessionDto): Any = "session"

/**
 * Asks the view model to reload the sessions; the refresh state it sets comes back through
 * uiState.
 */
internal fun refreshAction(viewModel: RecentChatViewModel) {
    viewModel.refresh()
}
