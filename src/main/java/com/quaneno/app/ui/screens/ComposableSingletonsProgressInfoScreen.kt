/*
 * Supplies the composable pieces of a progress-info screen: six cards, a title text, a back-arrow
 * icon and a list slot. Each card pairs a localized title and description with a Material
 * container colour and its matching on-container colour. The strings and colours are read from
 * resources and the current theme at composition, so the cards follow locale and theme changes.
 * Each card takes a LazyItemScope, so it can only be called where such a scope is at hand, such as
 * inside a lazy list item.
 */
package com.quaneno.app.ui.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quaneno.app.R

@Composable
internal fun autoProgressContent(scope: LazyItemScope) {
    // The colours are passed by position after named arguments. Kotlin accepts this only while
    // title and description stay in their declared first two positions, so reordering those
    // parameters breaks every card call. The reports card uses this same secondary pair, so the
    // two cards share a look.
    ProgressInfoCard(
        title = stringResource(R.string.progress_info_auto_title),
        description = stringResource(R.string.progress_info_auto_description),
        MaterialTheme.colorScheme.secondaryContainer,
        MaterialTheme.colorScheme.onSecondaryContainer
    )
}

@Composable
internal fun editProgressContent(scope: LazyItemScope) {
    ProgressInfoCard(
        title = stringResource(R.string.progress_info_edit_title),
        description = stringResource(R.string.progress_info_edit_description),
        MaterialTheme.colorScheme.primaryContainer,
        MaterialTheme.colorScheme.onPrimaryContainer
    )
}

@Composable
internal fun reportsProgressContent(scope: LazyItemScope) {
    ProgressInfoCard(
        title = stringResource(R.string.progress_info_reports_title),
        description = stringResource(R.string.progress_info_reports_description),
        MaterialTheme.colorScheme.secondaryContainer,
        MaterialTheme.colorScheme.onSecondaryContainer
    )
}

@Composable
internal fun notesProgressContent(scope: LazyItemScope) {
    // The tertiary pair is shared with the mastery card, while the edit and questions cards use
    // the primary pair.
    ProgressInfoCard(
        title = stringResource(R.string.progress_info_notes_title),
        description = stringResource(R.string.progress_info_notes_description),
        MaterialTheme.colorScheme.tertiaryContainer,
        MaterialTheme.colorScheme.onTertiaryContainer
    )
}

@Composable
internal fun questionsProgressContent(scope: LazyItemScope) {
    ProgressInfoCard(
        title = stringResource(R.string.progress_info_questions_title),
        description = stringResource(R.string.progress_info_questions_description),
        MaterialTheme.colorScheme.primaryContainer,
        MaterialTheme.colorScheme.onPrimaryContainer
    )
}

@Composable
internal fun masteryProgressContent(scope: LazyItemScope) {
    ProgressInfoCard(
        title = stringResource(R.string.progress_info_mastery_title),
        description = stringResource(R.string.progress_info_mastery_description),
        MaterialTheme.colorScheme.tertiaryContainer,
        MaterialTheme.colorScheme.onTertiaryContainer
    )
}

@Composable
internal fun progressInfoTitleContent() {
    Text(text = stringResource(R.string.progress_info_title))
}

@Composable
internal fun progressInfoBackContent() {
    Icon(
        Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(R.string.cd_back)
    )
}

/**
 * This matches the shape of a content slot that is handed PaddingValues, and it forwards the
 * padding to ProgressInfoList without changing it.
 */
@Composable
internal fun progressInfoListContent(padding: PaddingValues) {
    ProgressInfoList(padding)
}
