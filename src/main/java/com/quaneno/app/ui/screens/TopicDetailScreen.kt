/*
 * Loads and shows the detail of one topic. A keyed effect asks ProgressViewModel to load the topic
 * for topicId, and the screen observes the view model's topicDetailUiState. Inside a scaffold with
 * a title and a back button, it shows a spinner, the loaded content or an error view. The
 * content's two callbacks send the loaded detail's book id to the navigation lambdas, together
 * with either this screen's topicId or two values the content supplies.
 */
package com.quaneno.app.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.quaneno.app.R
import com.quaneno.app.ui.components.EmptyState
import com.quaneno.app.ui.viewmodels.ProgressViewModel
import com.quaneno.app.ui.viewmodels.TopicDetailUiState

/**
 * Root Composable for the Topic Detail screen.
 *
 * Shows the detail of a single topic.
 * Manages its own state through [ProgressViewModel].
 *
 * @param topicId The topic ID to load.
 * @param onBackClick Lambda to handle back navigation.
 */
@Composable
fun TopicDetailScreen(
    topicId: String,
    onBackClick: () -> Unit,
    onBookSelected: (String, String) -> Unit,
    onBookAndTopicSelected: (String, String, String) -> Unit,
    viewModel: ProgressViewModel = hiltViewModel(),
) {
    // Collecting the state flow recomposes the when block below each time the view model sets a
    // new state.
    val uiState by viewModel.topicDetailUiState.collectAsState()

    // Keying on topicId runs the load on first composition and again only when topicId changes,
    // not on every recomposition.
    LaunchedEffect(topicId) {
        viewModel.loadTopicDetail(topicId)
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { TopicDetailTitle() },
                navigationIcon = {
                    IconButton(onClick = onBackClick) { TopicDetailBackIcon() }
                },
            )
        },
    ) { paddingValues ->
        when (val state = uiState) {
            is TopicDetailUiState.Loading -> {
                // Each branch applies paddingValues so its content starts below the top app bar
                // instead of behind it.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator()
                }
            }

            is TopicDetailUiState.Success -> {
                // Both callbacks read state.detail from this Success state, so the book id always
                // belongs to the detail on screen. onAction pairs it with the screen's topicId,
                // while onSend puts it before the two values that TopicDetailContent passes in.
                TopicDetailContent(
                    response = state.detail,
                    onAction = {
                        onBookSelected(
                            state.detail.book.id,
                            topicId
                        )
                    },
                    onSend = { first, second ->
                        onBookAndTopicSelected(
                            state.detail.book.id,
                            first,
                            second
                        )
                    },
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
                )
            }

            is TopicDetailUiState.Error -> {
                // A fixed localized title is shown over the message carried by the Error state.
                EmptyState(
                    title = stringResource(R.string.progress_error_title),
                    subtitle = state.message,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
                )
            }
        }
    }
}
