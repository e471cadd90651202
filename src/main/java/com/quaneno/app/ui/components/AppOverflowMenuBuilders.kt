/*
 * Builds the overflow-menu sections for the books screen and the chat screen as lists of
 * AppOverflowActionGroup. Every label is read through stringResource, so both builders can run
 * only inside composition. Each caller passes one callback per entry, and the builders store these
 * as the entries' onClick without calling them. The selected teacher changes only the teacher
 * entry's subtitle and image. Nothing is remembered, so each recomposition builds new groups and
 * actions in the fixed order the lists give. The chat builder adds a third, untitled section whose
 * clear-chat entry is disabled while isChatInProgress is true; isChatInProgress defaults to false.
 */
package com.quaneno.app.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.DeleteSweep
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quaneno.app.R
import com.quaneno.app.data.ModelDto

/**
 * Returns two titled sections: account, recent chat and teacher under menu_section_main, then
 * how-to, referral and contact under menu_section_learn_help.
 */
@Composable
fun booksOverflowMenuGroups(
    onAccount: () -> Unit,
    onRecentChat: () -> Unit,
    onTeacher: () -> Unit,
    selectedTeacher: ModelDto?,
    onHowTo: () -> Unit,
    onReferral: () -> Unit,
    onContact: () -> Unit
): List<AppOverflowActionGroup> {
    val accountAction = AppOverflowAction(
        id = "account",
        title = stringResource(R.string.menu_account_settings),
        subtitle = stringResource(R.string.menu_account_settings_subtitle),
        icon = AppIcons.Account,
        onClick = onAccount
    )
    val recentChatAction = AppOverflowAction(
        id = "recent_chat",
        title = stringResource(R.string.menu_recent_chat),
        subtitle = stringResource(R.string.menu_recent_chat_subtitle),
        icon = AppIcons.RecentChat,
        onClick = onRecentChat
    )
    // The subtitle falls back in three steps: the Arabic display name if it is not blank, then
    // displayName if it is not null, then the generic hint. For example, displayNameAr " " with
    // displayName "X" shows "X", and a null selectedTeacher shows the hint. The vector icon is set
    // only when iconUrl is null, so a teacher with an image URL is drawn from iconUrl and any
    // other case uses the stock SelectTeacher vector.
    val selectTeacherAction = AppOverflowAction(
        id = "teacher",
        title = stringResource(R.string.menu_select_teacher),
        subtitle = selectedTeacher?.displayNameAr?.takeIf { it.isNotBlank() }
            ?: selectedTeacher?.displayName
            ?: stringResource(R.string.menu_select_teacher_subtitle),
        icon = if (selectedTeacher?.iconUrl == null) AppIcons.SelectTeacher else null,
        iconUrl = selectedTeacher?.iconUrl,
        onClick = onTeacher
    )
    val mainGroup = AppOverflowActionGroup(
        title = stringResource(R.string.menu_section_main),
        actions = listOf(accountAction, recentChatAction, selectTeacherAction)
    )

    // Referral is the only entry in this menu built with a badge and the Highlight type; the other
    // entries keep the Normal default and are enabled.
    val learnHelpGroup = AppOverflowActionGroup(
        title = stringResource(R.string.menu_section_learn_help),
        actions = listOf(
            AppOverflowAction(
                id = "how_to",
                title = stringResource(R.string.menu_how_to_use),
                subtitle = stringResource(R.string.menu_how_to_use_subtitle),
                icon = AppIcons.HowTo,
                onClick = onHowTo
            ),
            AppOverflowAction(
                id = "referral",
                title = stringResource(R.string.menu_referral),
                subtitle = stringResource(R.string.menu_referral_subtitle),
                badge = stringResource(R.string.menu_referral_badge),
                icon = AppIcons.Referral,
                type = AppOverflowActionType.Highlight,
                onClick = onReferral
            ),
            AppOverflowAction(
                id = "contact",
                title = stringResource(R.string.menu_contact_us),
                subtitle = stringResource(R.string.menu_contact_us_subtitle),
                icon = AppIcons.Contact,
                onClick = onContact
            )
        )
    )

    // Sections appear in the order of this list: main first, then learn/help.
    return listOf(mainGroup, learnHelpGroup)
}

/**
 * These are the same entries, ids and order as booksOverflowMenuGroups, but the first section is
 * titled with menu_section_account instead of menu_section_main, and a last section clears the chat.
 */
@Composable
fun chatOverflowMenuGroups(
    onAccount: () -> Unit,
    onRecentChat: () -> Unit,
    onTeacher: () -> Unit,
    selectedTeacher: ModelDto?,
    onHowTo: () -> Unit,
    onReferral: () -> Unit,
    onContact: () -> Unit,
    onChatMode: () -> Unit,
    isChatInProgress: Boolean = false
): List<AppOverflowActionGroup> {
    // buildList fills a read-only list in call order, which keeps the account, recent chat and
    // teacher order. Because its lambda is inline, the stringResource calls inside it still run in
    // the caller's composition.
    val accountSectionActions = buildList {
        add(
            AppOverflowAction(
                id = "account",
                title = stringResource(R.string.menu_account_settings),
                subtitle = stringResource(R.string.menu_account_settings_subtitle),
                icon = AppIcons.Account,
                onClick = onAccount
            )
        )
        add(
            AppOverflowAction(
                id = "recent_chat",
                title = stringResource(R.string.menu_recent_chat),
                subtitle = stringResource(R.string.menu_recent_chat_subtitle),
                icon = AppIcons.RecentChat,
                onClick = onRecentChat
            )
        )
        // This repeats the books menu's subtitle fallback and icon/iconUrl choice, so a change to
        // one teacher entry must be copied to the other.
        add(
            AppOverflowAction(
                id = "teacher",
                title = stringResource(R.string.menu_select_teacher),
                subtitle = selectedTeacher?.displayNameAr?.takeIf { it.isNotBlank() }
                    ?: selectedTeacher?.displayName
                    ?: stringResource(R.string.menu_select_teacher_subtitle),
                icon = if (selectedTeacher?.iconUrl == null) AppIcons.SelectTeacher else null,
                iconUrl = selectedTeacher?.iconUrl,
                onClick = onTeacher
            )
        )
    }

    val accountSection = AppOverflowActionGroup(
        title = stringResource(R.string.menu_section_account),
        actions = accountSectionActions
    )


    // This section is built the same way as learnHelpGroup in the books builder, with the same
    // ids, badge and Highlight type on referral.
    val learnHelpSection = AppOverflowActionGroup(
        title = stringResource(R.string.menu_section_learn_help),
        actions = listOf(
            AppOverflowAction(
                id = "how_to",
                title = stringResource(R.string.menu_how_to_use),
                subtitle = stringResource(R.string.menu_how_to_use_subtitle),
                icon = AppIcons.HowTo,
                onClick = onHowTo
            ),
            AppOverflowAction(
                id = "referral",
                title = stringResource(R.string.menu_referral),
                subtitle = stringResource(R.string.menu_referral_subtitle),
                badge = stringResource(R.string.menu_referral_badge),
                icon = AppIcons.Referral,
                type = AppOverflowActionType.Highlight,
                onClick = onReferral
            ),
            AppOverflowAction(
                id = "contact",
                title = stringResource(R.string.menu_contact_us),
                subtitle = stringResource(R.string.menu_contact_us_subtitle),
                icon = AppIcons.Contact,
                onClick = onContact
            )
        )
    )

    // onChatMode opens the clear-chat confirmation; its entry closes the menu in a section of its
    // own, marked destructive, and is disabled while a reply is in progress.
    val chatSection = AppOverflowActionGroup(
        actions = listOf(
            AppOverflowAction(
                id = "clear_chat",
                title = stringResource(R.string.menu_clear_chat),
                subtitle = stringResource(R.string.menu_clear_chat_subtitle),
                icon = Icons.Outlined.DeleteSweep,
                enabled = !isChatInProgress,
                type = AppOverflowActionType.Destructive,
                onClick = onChatMode
            )
        )
    )

    // The account section comes first, then learn/help, then the chat's own entry.
    return listOf(accountSection, learnHelpSection, chatSection)
}
