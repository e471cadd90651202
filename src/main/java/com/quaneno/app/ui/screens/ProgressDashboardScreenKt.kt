/*
 * Shows a book's progress dashboard. When it enters composition, and whenever bookId changes, it
 * asks ProgressViewModel to load that book, then collects six StateFlows from the view model and
 * redraws from their latest values. The top bar has two modes: the normal mode has back, info and
 * edit buttons, and the edit mode has cancel, save and a count of selected topics. The body shows
 * a spinner while loading, an EmptyState on error, or a pull-to-refresh list of chapter sections
 * built by joining progress DTOs to the book structure by id. Small internal functions at the end
 * forward single calls to the view model.
 */
@file:JvmName("ProgressDashboardScreenKt")

package com.quaneno.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.quaneno.app.R
import com.quaneno.app.data.ChapterProgressDto
import com.quaneno.app.ui.components.EmptyState
import com.quaneno.app.ui.viewmodels.ProgressUiState
import com.quaneno.app.ui.viewmodels.ProgressViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProgressDashboardScreen(
    bookId: String,
    title: String,
    onBack: () -> Unit,
    onNavigateToTopic: (topicId: String) -> Unit,
    onInfo: () -> Unit,
    viewModel: ProgressViewModel = hiltViewModel()
) {
    // Keyed on bookId, so the load runs again only when the book changes, not on every
    // recomposition; a new bookId cancels the previous effect's coroutine before starting the next
    // one.
    LaunchedEffect(bookId) {
        viewModel.loadBookProgress(bookId)
    }

    // Each delegate reads the flow's current value, and every new emission recomposes only the
    // parts of the screen that read it.
    val uiState by viewModel.progressUiState.collectAsState()
    val isRefreshing by viewModel.isRefreshing.collectAsState()
    val isEditMode by viewModel.isEditMode.collectAsState()
    val activeTopicIds by viewModel.activeTopicIds.collectAsState()
    val isSaving by viewModel.isSaving.collectAsState()
    val expandedChapterIds by viewModel.expandedChapterIds.collectAsState()

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    if (isEditMode) {
                        // Copied into a local val because uiState is a delegated property, which
                        // Kotlin cannot smart-cast after the is check.
                        val state = uiState
                        if (state is ProgressUiState.Success) {
                            // The count is the number of selected ids against the structure's
                            // total. For example, 3 selected out of 12 topics formats the string
                            // with 3 and 12.
                            Text(
                                stringResource(R.string.progress_edit_active_count, activeTopicIds.size, state.structure.totalTopics),
                                style = MaterialTheme.typography.titleMedium
                            )
                        } else {
                            // Used when edit mode is on but the state is Loading or Error, since
                            // no topic total is known yet.
                            Text(
                                stringResource(R.string.progress_edit_title),
                                style = MaterialTheme.typography.titleLarge
                            )
                        }
                    } else {
                        // TextDirection.Content lets the title's own characters set its direction,
                        // so a right-to-left title lays out right to left whatever the app's
                        // layout direction.
                        Text(
                            title,
                            style = MaterialTheme.typography.titleLarge.merge(ParagraphStyle(textDirection = TextDirection.Content))
                        )
                    }
                },
                navigationIcon = {
                    if (isEditMode) {
                        IconButton(onClick = { ProgressModelAction(viewModel, 1).invoke() }) {
                            ComposableSingletonsProgressDashboardScreen.cancelEditIcon()
                        }
                    } else {
                        IconButton(onClick = onBack) {
                            ComposableSingletonsProgressDashboardScreen.backIcon()
                        }
                    }
                },
                actions = {
                    if (isEditMode) {
                        // Disabled while isSaving is true, so repeated taps do nothing until the
                        // save finishes; during that time a small spinner replaces the label.
                        TextButton(
                            onClick = { ProgressDashboardAction(viewModel, bookId, 0).invoke() },
                            enabled = !isSaving
                        ) {
                            if (isSaving) {
                                CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
                            } else {
                                Text(
                                    stringResource(R.string.save),
                                    fontWeight = FontWeight.SemiBold,
                                    style = MaterialTheme.typography.titleMedium
                                )
                            }
                        }
                    } else {
                        // Opens the page that explains progress; pull-to-refresh below calls
                        // viewModel.refresh(bookId).
                        IconButton(onClick = onInfo) {
                            ComposableSingletonsProgressDashboardScreen.infoIcon()
                        }
                        IconButton(onClick = { ProgressModelAction(viewModel, 0).invoke() }) {
                            ComposableSingletonsProgressDashboardScreen.editIcon()
                        }
                    }
                }
            )
        }
    ) { padding ->
        when (val state = uiState) {
            is ProgressUiState.Loading -> {
                // Loading fills the padded area with a centred spinner and offers no refresh
                // gesture.
                Box(
                    modifier = Modifier.fillMaxSize().padding(padding),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            }
            is ProgressUiState.Success -> {
                // The refresh gesture exists only in Success. Its indicator follows isRefreshing
                // rather than uiState, so the list stays on screen while it reloads.
                PullToRefreshBox(
                    isRefreshing = isRefreshing,
                    onRefresh = { viewModel.refresh(bookId) },
                    modifier = Modifier.fillMaxSize().padding(padding)
                ) {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(16.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // In edit mode the whole selection can be set or cleared at once.
                        if (isEditMode) {
                            // Added as the first list item, above every chapter, and only while
                            // edit mode is on.
                            item {
                                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                                    TextButton(onClick = { viewModel.selectAll() }) {
                                        Text(stringResource(R.string.progress_select_all))
                                    }
                                    TextButton(onClick = { viewModel.clearAll() }) {
                                        Text(stringResource(R.string.progress_clear_all))
                                    }
                                }
                            }
                        }
                        // Builds one item per chapter in progress order. A chapter id with no
                        // match in the structure renders nothing, because return@items leaves only
                        // this item's lambda.
                        items(state.progress.chapters) { chapterProgress: ChapterProgressDto ->
                            val chapterStructure = state.structure.chapters.find {
                                it.id == chapterProgress.chapterId
                            } ?: return@items

                            // Pairs each progress topic with its structure topic by id, keeping
                            // progress order and dropping unmatched progress topics. For example,
                            // progress topics a, b, c against a structure holding only a and c
                            // give the pairs (a, a) and (c, c).
                            val topicsWithMastery = chapterProgress.topics.mapNotNull { tp ->
                                chapterStructure.topics.find { ts -> ts.id == tp.topicId }?.let { ts ->
                                    ts to tp
                                }
                            }

                            // Edit mode lists every matched topic so inactive ones can be chosen.
                            // Normal mode filters on the loaded DTO's isActive flag, not on
                            // activeTopicIds, so unsaved selection changes do not change what it
                            // shows.
                            val visibleTopics = if (isEditMode) {
                                topicsWithMastery
                            } else {
                                topicsWithMastery.filter { (_, mp) -> mp.isActive }
                            }

                            // A chapter with nothing visible is skipped entirely. In normal mode
                            // that means it has no active topics; in edit mode, none of its topics
                            // matched the structure.
                            if (visibleTopics.isNotEmpty()) {
                                // Handlers switch with the mode: topic navigation works only
                                // outside edit mode, topic selection and the chapter toggle work
                                // only inside it, and header expansion works in both.
                                ChapterSection(
                                    chapterId = chapterProgress.chapterId,
                                    chapterNumber = chapterStructure.chapterNumber,
                                    title = chapterStructure.title,
                                    pages = chapterStructure.pages,
                                    topics = visibleTopics,
                                    allTopics = topicsWithMastery,
                                    isCompact = isEditMode,
                                    isExpanded = chapterProgress.chapterId in expandedChapterIds,
                                    masteryIds = activeTopicIds,
                                    onTopicClick = if (isEditMode) null else onNavigateToTopic,
                                    onTopicSelect = if (isEditMode) { topicId -> ProgressDashboardAction(viewModel, topicId, 1).invoke() } else null,
                                    onToggle = if (isEditMode) {
                                        {
                                            // Takes every topic id in the chapter's structure, not
                                            // only the ids matched to progress, so the toggle also
                                            // covers topics absent from the progress list.
                                            val allTopicIds = chapterStructure.topics.map { it.id }
                                            viewModel.toggleChapter(allTopicIds)
                                        }
                                    } else null,
                                    onHeaderClick = {
                                        viewModel.toggleChapterExpansion(chapterProgress.chapterId)
                                    }
                                )
                            }
                        }
                    }
                }
            }
            is ProgressUiState.Error -> {
                // Shows the message carried by the Error state as the subtitle; this state offers
                // no pull-to-refresh.
                EmptyState(
                    title = stringResource(R.string.progress_error_title),
                    subtitle = state.message,
                    modifier = Modifier.fillMaxSize().padding(padding)
                )
            }
        }
    }
}

/**
 * This and the three functions below each forward their arguments unchanged to one view model
 * method and return that method's result.
 */
internal fun enterEditModeAction(viewModel: ProgressViewModel) = viewModel.enterEditMode()

internal fun cancelEditModeAction(viewModel: ProgressViewModel) = viewModel.cancelEditMode()

internal fun saveActiveTopicsAction(viewModel: ProgressViewModel, bookId: String) = viewModel.saveActiveTopics(bookId)

internal fun topicSelectedAction(viewModel: ProgressViewModel, topicId: String) = viewModel.toggleTopic(topicId)
