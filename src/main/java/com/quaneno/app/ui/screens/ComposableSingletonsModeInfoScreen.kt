/*
 * Holds the fixed composable pieces of the mode information screen as lambdas in fields of one
 * object, so each piece is built once and every read returns the same instance. The title and back
 * icon take no arguments. modeInfoContent takes the screen's padding and passes it to
 * ModeInfoList. The three card lambdas run inside a lazy list item scope. Text and colors are
 * looked up only when a lambda runs, so a stored lambda still follows the current locale and
 * theme.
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

/**
 * Composable singletons for ModeInfoScreen.
 */
internal object ComposableSingletonsModeInfoScreen {

    val titleText: @Composable () -> Unit = {
        Text(stringResource(R.string.mode_info_title))
    }

    val backIcon: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.cd_back))
    }

    /**
     * Forwards the padding it receives to ModeInfoList without changing it.
     */
    val modeInfoContent: @Composable (PaddingValues) -> Unit = { paddingValues ->
        ModeInfoList(paddingValues)
    }

    /**
     * Arguments reach ModeInfoCard by position, so their order must match its parameters: mode,
     * title, description, best-for text, a list of four points, then container and content colors.
     * This card uses the primary container color pair.
     */
    val chatModeCard: @Composable LazyItemScope.() -> Unit = {
        ModeInfoCard(
            ChatMode.CHAT,
            stringResource(R.string.mode_info_chat_title),
            stringResource(R.string.mode_info_chat_description),
            stringResource(R.string.mode_info_chat_best_for),
            listOf(
                stringResource(R.string.mode_info_chat_point_1),
                stringResource(R.string.mode_info_chat_point_2),
                stringResource(R.string.mode_info_chat_point_3),
                stringResource(R.string.mode_info_chat_point_4)
            ),
            MaterialTheme.colorScheme.primaryContainer,
            MaterialTheme.colorScheme.onPrimaryContainer
        )
    }

    /**
     * Same argument layout as the chat card, but for TEST and with the secondary container color
     * pair.
     */
    val testModeCard: @Composable LazyItemScope.() -> Unit = {
        ModeInfoCard(
            ChatMode.TEST,
            stringResource(R.string.mode_info_test_title),
            stringResource(R.string.mode_info_test_description),
            stringResource(R.string.mode_info_test_best_for),
            listOf(
                stringResource(R.string.mode_info_test_point_1),
                stringResource(R.string.mode_info_test_point_2),
                stringResource(R.string.mode_info_test_point_3),
                stringResource(R.string.mode_info_test_point_4)
            ),
            MaterialTheme.colorScheme.secondaryContainer,
            MaterialTheme.colorScheme.onSecondaryContainer
        )
    }

    /**
     * Only this card passes two more arguments after the colors: a recitation title and a list of
     * two points. These are read into locals first, and every string is still resolved during
     * composition.
     */
    val memorizeModeCard: @Composable LazyItemScope.() -> Unit = {
        val recitationTitle = stringResource(R.string.mode_info_memorize_recitation_title)
        val recitationPoints = listOf(
            stringResource(R.string.mode_info_memorize_recitation_1),
            stringResource(R.string.mode_info_memorize_recitation_2)
        )
        ModeInfoCard(
            ChatMode.MEMORIZE,
            stringResource(R.string.mode_info_memorize_title),
            stringResource(R.string.mode_info_memorize_description),
            stringResource(R.string.mode_info_memorize_best_for),
            listOf(
                stringResource(R.string.mode_info_memorize_point_1),
                stringResource(R.string.mode_info_memorize_point_2),
                stringResource(R.string.mode_info_memorize_point_3),
                stringResource(R.string.mode_info_memorize_point_4)
            ),
            MaterialTheme.colorScheme.tertiaryContainer,
            MaterialTheme.colorScheme.onTertiaryContainer,
            recitationTitle,
            recitationPoints
        )
    }
}
